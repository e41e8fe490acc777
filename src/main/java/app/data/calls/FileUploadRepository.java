/*
 * Wraps a file in a multipart request and chains it onto the file service obtained from
 * ServiceFactory. Both instance methods, and the lazily created shared instance, lead to the same
 * static upload.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.FileService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;

import app.util.errors.ServiceFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import reactive.ApiObservable;

/**
 * Uploads a local file through FILE_SERVICE; the answer is a BaseResponse whose object is the
 * UrlFileResponse with the address the file is kept under.
 */
public final class FileUploadRepository {
    public static FileUploadRepository instance;

    public static FileUploadRepository getInstance() {
        if (instance == null) {
            instance = new FileUploadRepository();
        }
        return instance;
    }

    public static ApiObservable upload(final File file) {
        final MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return ServiceFactory.forService(ModuleServiceType.FILE_SERVICE).flatMap(service -> ((FileService) service).uploadFile(part));
    }

    public final ApiObservable uploadFile(final File file) {
        return upload(file);
    }

    public final ApiObservable uploadAndFetchLink(final File file) {
        return upload(file);
    }
}
