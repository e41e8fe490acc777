/*
 * Turns server replies and failed requests into text for the user, or into kinds of network error.
 * getResponseMessage starts from a parsed BaseResponse. It maps the reply's message code, or else
 * its description, error, data, title, instance and field codes, to display text through the
 * first/second pairs of ServerErrorMessages and FieldErrorMessages, and falls back to one fixed
 * default text. toResult uses the same code mapping to pass success replies through ApiSingle.just
 * and to turn every other reply into ApiSingle.error. getErrorMessage, getNetworkError and
 * getNetworkErrorState sort a Throwable by its type. For a Retrofit HttpException they parse the
 * error body with Gson and reuse getResponseMessage, while socket and connection exceptions map
 * straight to fixed texts or Constants.NetworkError members. The two NetworkError methods also
 * read the stored access token from AuthManager and attach text to the returned member through
 * setValue.
 */
package app.util.errors;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.ErrorFieldResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.data.calls.AuthManager;
import app.dialog2.FormatUtils;
import reactive.ApiSingle;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Has no fields and every method is static. Results depend only on the arguments, the Gson
 * instance from ServiceFactory, AuthManager's access token and the shared Constants.NetworkError
 * members.
 */
public final class ApiErrors {

    /**
     * Builds display text in fixed stages, and the first stage that produces any text wins. The
     * stages are the mapped or raw top-level message; then, only if that gave nothing, the
     * description or error plus data, title and instance; then, only if all of those gave nothing,
     * the field messages. A later stage never adds to an earlier one.
     */
    public static String getResponseMessage(BaseResponse<DefaultResponse> baseResponse) {

        // The default result. It is kept for a null reply and whenever no stage below appends
        // anything.
        String message = "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";

        // getMessage() and getMessageFields() must be non-null here. An empty message passes this
        // guard. A message equal to ServerErrorMessages.SUCCESS.first or OK.first (ignoring case)
        // skips all mapping and leaves the default text.
        if (baseResponse != null && (baseResponse.getMessage().isEmpty() || !baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.SUCCESS.first) && !baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.OK.first))) {
            // Collects the output of whichever stage runs. Its emptiness is tested before each
            // later stage to decide whether that stage runs at all.
            StringBuilder sb = new StringBuilder();
            // An empty message skips the whole code chain. sb stays empty, so the description
            // stage below gets its turn.
            if (!baseResponse.getMessage().isEmpty()) {
                // Branches are tested top to bottom, and only the first case-insensitive match
                // appends its paired second text. If two first values were equal ignoring case,
                // the earlier branch would always win and the later one would never be reached.
                if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.b.first)) {
                    sb.append(ServerErrorMessages.b.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.c.first)) {
                    sb.append(ServerErrorMessages.c.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.OK.first)) {
                    sb.append(ServerErrorMessages.OK.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.e.first)) {
                    sb.append(ServerErrorMessages.e.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.f.first)) {
                    sb.append(ServerErrorMessages.f.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.g.first)) {
                    sb.append(ServerErrorMessages.g.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.h.first)) {
                    sb.append(ServerErrorMessages.h.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.i.first)) {
                    sb.append(ServerErrorMessages.i.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.j.first)) {
                    sb.append(ServerErrorMessages.j.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.k.first)) {
                    sb.append(ServerErrorMessages.k.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.l.first)) {
                    sb.append(ServerErrorMessages.l.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.m.first)) {
                    sb.append(ServerErrorMessages.m.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.n.first)) {
                    sb.append(ServerErrorMessages.n.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.o.first)) {
                    sb.append(ServerErrorMessages.o.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.p.first)) {
                    sb.append(ServerErrorMessages.p.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.q.first)) {
                    sb.append(ServerErrorMessages.q.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.BAD_REQUEST.first)) {
                    sb.append(ServerErrorMessages.BAD_REQUEST.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.UNAUTHORIZED.first)) {
                    sb.append(ServerErrorMessages.UNAUTHORIZED.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.t.first)) {
                    sb.append(ServerErrorMessages.t.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.u.first)) {
                    sb.append(ServerErrorMessages.u.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.v.first)) {
                    sb.append(ServerErrorMessages.v.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.w.first)) {
                    sb.append(ServerErrorMessages.w.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.x.first)) {
                    sb.append(ServerErrorMessages.x.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.y.first)) {
                    sb.append(ServerErrorMessages.y.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.z.first)) {
                    sb.append(ServerErrorMessages.z.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.A.first)) {
                    sb.append(ServerErrorMessages.A.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.B.first)) {
                    sb.append(ServerErrorMessages.B.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.C.first)) {
                    sb.append(ServerErrorMessages.C.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.D.first)) {
                    sb.append(ServerErrorMessages.D.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.E.first)) {
                    sb.append(ServerErrorMessages.E.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.F.first)) {
                    sb.append(ServerErrorMessages.F.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.G.first)) {
                    sb.append(ServerErrorMessages.G.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.H.first)) {
                    sb.append(ServerErrorMessages.H.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.I.first)) {
                    sb.append(ServerErrorMessages.I.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.SERVER_ERROR.first)) {
                    sb.append(ServerErrorMessages.SERVER_ERROR.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.K.first)) {
                    sb.append(ServerErrorMessages.K.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.L.first)) {
                    sb.append(ServerErrorMessages.L.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.M.first)) {
                    sb.append(ServerErrorMessages.M.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.N.first)) {
                    sb.append(ServerErrorMessages.N.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(ServerErrorMessages.O.first)) {
                    sb.append(ServerErrorMessages.O.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.h.first)) {
                    sb.append(FieldErrorMessages.h.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.i.first)) {
                    sb.append(FieldErrorMessages.i.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.j.first)) {
                    sb.append(FieldErrorMessages.j.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.n.first)) {
                    sb.append(FieldErrorMessages.n.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.o.first)) {
                    sb.append(FieldErrorMessages.o.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.p.first)) {
                    sb.append(FieldErrorMessages.p.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.r.first)) {
                    sb.append(FieldErrorMessages.r.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.s.first)) {
                    sb.append(FieldErrorMessages.s.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.t.first)) {
                    sb.append(FieldErrorMessages.t.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.u.first)) {
                    sb.append(FieldErrorMessages.u.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.v.first)) {
                    sb.append(FieldErrorMessages.v.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.w.first)) {
                    sb.append(FieldErrorMessages.w.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.x.first)) {
                    sb.append(FieldErrorMessages.x.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.q.first)) {
                    sb.append(FieldErrorMessages.q.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.y.first)) {
                    sb.append(FieldErrorMessages.y.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.z.first)) {
                    sb.append(FieldErrorMessages.z.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.A.first)) {
                    sb.append(FieldErrorMessages.A.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.B.first)) {
                    sb.append(FieldErrorMessages.B.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.C.first)) {
                    sb.append(FieldErrorMessages.C.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.D.first)) {
                    sb.append(FieldErrorMessages.D.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.E.first)) {
                    sb.append(FieldErrorMessages.E.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.F.first)) {
                    sb.append(FieldErrorMessages.F.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.G.first)) {
                    sb.append(FieldErrorMessages.G.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.H.first)) {
                    sb.append(FieldErrorMessages.H.second);
                } else if (baseResponse.getMessage().equalsIgnoreCase(FieldErrorMessages.I.first)) {
                    sb.append(FieldErrorMessages.I.second);
                } else {
                    // Any non-empty message that matches no pair is shown verbatim. From here on
                    // sb is non-empty whenever the message was, so for such a reply the
                    // description and field stages never run.
                    sb.append(baseResponse.getMessage());
                }
            }
            // The body of this try only does work for an empty message. An exception thrown midway
            // is printed and swallowed, and whatever was appended before it stays in sb.
            try {
                // TextUtils.isEmpty takes the builder as a CharSequence, so this checks the
                // builder's current length.
                if (TextUtils.isEmpty(sb)) {
                    // TextUtils.isEmpty treats null and "" alike, so a missing description is
                    // skipped the same way as a blank one.
                    if (!TextUtils.isEmpty(baseResponse.getErrordescription())) {
                        // Only the exact, case-sensitive description "Bad credentials" is swapped
                        // for a fixed text. Any other description is passed through
                        // FormatUtils.parseHtml, and its toString result is appended.
                        sb.append(baseResponse.getErrordescription().equals("Bad credentials") ? "Số điện thoại/PID hoặc mật khẩu không đúng" : FormatUtils.parseHtml(baseResponse.getErrordescription()).toString());
                    } else if (!TextUtils.isEmpty(baseResponse.getError())) {
                        // The error field is used only when the description is empty, so at most
                        // one of the two appears.
                        sb.append(baseResponse.getError());
                    }
                    // Data, title and instance each go on a new line only when something already
                    // precedes them. Example: description empty, error "E" and title "T" give
                    // "E\nT", while a reply with only title "T" gives just "T".
                    if (baseResponse.getObject() != null && !TextUtils.isEmpty(baseResponse.getObject().getData()))
                        sb.append(sb.length() == 0 ? "" : "\n").append(baseResponse.getObject().getData());

                    if (!TextUtils.isEmpty(baseResponse.getTitle()))
                        sb.append(sb.length() == 0 ? "" : "\n").append(baseResponse.getTitle());

                    if (!TextUtils.isEmpty(baseResponse.getInstance()))
                        sb.append(sb.length() == 0 ? "" : "\n").append(baseResponse.getInstance());
                }
            } catch (Exception e) {
                // The exception is only printed. The method still goes on to the field stage and
                // the final length check.
                e.printStackTrace();
            }
            // Needs a non-null list from getMessageFields() even when the list will not be read.
            // Each entry's getMessage() must be non-null for the equalsIgnoreCase calls below.
            if (!baseResponse.getMessageFields().isEmpty() && TextUtils.isEmpty(sb)) {
                for (ErrorFieldResponse errorField : baseResponse.getMessageFields()) {
                    if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.a.first)) {
                        // Unlike toResult, a matched field code adds only its mapped text, without
                        // errorField.getFieldName().
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.a.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.b.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.b.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.c.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.c.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.d.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.d.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.e.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.e.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.f.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.f.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.g.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.g.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.k.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.k.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.l.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.l.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.m.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.m.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.h.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.h.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.i.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.i.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.j.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.j.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.n.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.n.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.o.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.o.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.p.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.p.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.r.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.r.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.s.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.s.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.t.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.t.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.u.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.u.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.v.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.v.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.w.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.w.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.x.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.x.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.q.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.q.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.y.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.y.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.z.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.z.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.A.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.A.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.B.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.B.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.C.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.C.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.D.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.D.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.E.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.E.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.F.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.F.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.G.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.G.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.H.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.H.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.I.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(FieldErrorMessages.I.second);
                    } else if (FormatUtils.isNotBlank(errorField.getMessage())) {
                        // An unmatched field message is appended raw on its own line, and blank
                        // ones add nothing. Example: fields [" ", "X"] give "X", while a list
                        // holding only " " leaves sb empty and keeps the default text.
                        sb.append(sb.length() == 0 ? errorField.getMessage() : "\n" + errorField.getMessage());
                    }
                }
            }
            // Example: an empty message with no description, error, data, title or instance and an
            // empty field list leaves sb empty, so the default text is returned.
            if (sb.length() != 0)
                message = sb.toString();
        }

        return message;
    }

    /**
     * This uses the same server-code mapping as getResponseMessage but yields ApiSingle values. A
     * response whose message equals ServerErrorMessages.SUCCESS.first or OK.first (ignoring case) is
     * passed unchanged to ApiSingle.just. Everything else, an empty message included, goes to ApiSingle.error with an
     * Exception carrying the mapped text. response, its message and its field list must all be
     * non-null.
     */
    public static <T extends BaseResponse<?>> ApiSingle<T> toResult(T response) {
        // Becomes the Exception's message only when no stage below produces text.
        String message = "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";
        // Unlike getResponseMessage there is no null check here, so a null response throws before
        // any mapping.
        if (response.getMessage().isEmpty() || (!response.getMessage().equalsIgnoreCase(ServerErrorMessages.SUCCESS.first) && !response.getMessage().equalsIgnoreCase(ServerErrorMessages.OK.first))) {
            StringBuilder sb = new StringBuilder();
            // This method has no description, error, data, title or instance stage. An empty
            // message goes straight to the field list.
            if (!response.getMessage().isEmpty()) {
                // This chain stops at the ServerErrorMessages codes. A FieldErrorMessages code
                // sent as the top-level message is therefore shown raw by the else branch, not
                // mapped as getResponseMessage would map it.
                if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.b.first)) {
                    sb.append(ServerErrorMessages.b.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.c.first)) {
                    sb.append(ServerErrorMessages.c.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.OK.first)) {
                    sb.append(ServerErrorMessages.OK.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.e.first)) {
                    sb.append(ServerErrorMessages.e.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.f.first)) {
                    sb.append(ServerErrorMessages.f.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.g.first)) {
                    sb.append(ServerErrorMessages.g.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.h.first)) {
                    sb.append(ServerErrorMessages.h.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.i.first)) {
                    sb.append(ServerErrorMessages.i.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.j.first)) {
                    sb.append(ServerErrorMessages.j.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.k.first)) {
                    sb.append(ServerErrorMessages.k.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.l.first)) {
                    sb.append(ServerErrorMessages.l.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.m.first)) {
                    sb.append(ServerErrorMessages.m.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.n.first)) {
                    sb.append(ServerErrorMessages.n.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.o.first)) {
                    sb.append(ServerErrorMessages.o.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.p.first)) {
                    sb.append(ServerErrorMessages.p.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.q.first)) {
                    sb.append(ServerErrorMessages.q.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.BAD_REQUEST.first)) {
                    sb.append(ServerErrorMessages.BAD_REQUEST.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.UNAUTHORIZED.first)) {
                    sb.append(ServerErrorMessages.UNAUTHORIZED.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.t.first)) {
                    sb.append(ServerErrorMessages.t.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.u.first)) {
                    sb.append(ServerErrorMessages.u.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.v.first)) {
                    sb.append(ServerErrorMessages.v.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.w.first)) {
                    sb.append(ServerErrorMessages.w.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.x.first)) {
                    sb.append(ServerErrorMessages.x.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.y.first)) {
                    sb.append(ServerErrorMessages.y.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.z.first)) {
                    sb.append(ServerErrorMessages.z.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.A.first)) {
                    sb.append(ServerErrorMessages.A.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.B.first)) {
                    sb.append(ServerErrorMessages.B.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.C.first)) {
                    sb.append(ServerErrorMessages.C.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.D.first)) {
                    sb.append(ServerErrorMessages.D.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.E.first)) {
                    sb.append(ServerErrorMessages.E.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.F.first)) {
                    sb.append(ServerErrorMessages.F.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.G.first)) {
                    sb.append(ServerErrorMessages.G.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.H.first)) {
                    sb.append(ServerErrorMessages.H.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.I.first)) {
                    sb.append(ServerErrorMessages.I.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.SERVER_ERROR.first)) {
                    sb.append(ServerErrorMessages.SERVER_ERROR.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.K.first)) {
                    sb.append(ServerErrorMessages.K.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.L.first)) {
                    sb.append(ServerErrorMessages.L.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.M.first)) {
                    sb.append(ServerErrorMessages.M.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.N.first)) {
                    sb.append(ServerErrorMessages.N.second);
                } else if (response.getMessage().equalsIgnoreCase(ServerErrorMessages.O.first)) {
                    sb.append(ServerErrorMessages.O.second);
                } else {
                    // An unmapped non-empty message is kept verbatim. That leaves sb non-empty and
                    // skips the field stage.
                    sb.append(response.getMessage());
                }
            }
            // Field entries are walked in list order. With fields [known a, unknown "X", known b],
            // the result is a's field name and a's mapped text, then "X", then b's field name and
            // b's mapped text, each on its own line. Blank unknown messages are skipped, and each entry's
            // getMessage() must be non-null.
            if (!response.getMessageFields().isEmpty() && TextUtils.isEmpty(sb)) {
                // known field codes add their field name and mapped text, each on its own line
                for (ErrorFieldResponse errorField : response.getMessageFields()) {
                    if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.a.first)) {
                        // getFieldName() and the mapped text are joined with no separator, so any
                        // spacing has to come from the strings themselves. A null field name would
                        // print as "null" by Java string concatenation.
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.a.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.b.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.b.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.c.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.c.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.d.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.d.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.e.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.e.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.f.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.f.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.k.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.k.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.l.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.l.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.m.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.m.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.h.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.h.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.i.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.i.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.j.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.j.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.n.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.n.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.o.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.o.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.p.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.p.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.r.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.r.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.s.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.s.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.t.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.t.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.u.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.u.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.v.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.v.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.w.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.w.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.x.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.x.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.q.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.q.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.y.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.y.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.z.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.z.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.A.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.A.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.B.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.B.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.C.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.C.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.D.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.D.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.E.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.E.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.F.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.F.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.G.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.G.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.H.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.H.second);
                    } else if (errorField.getMessage().equalsIgnoreCase(FieldErrorMessages.I.first)) {
                        sb.append(sb.length() != 0 ? "\n" : "").append(errorField.getFieldName() + FieldErrorMessages.I.second);
                    } else if (FormatUtils.isNotBlank(errorField.getMessage())) {
                        // Unmatched field messages add only the raw message, without the field
                        // name.
                        sb.append(sb.length() == 0 ? errorField.getMessage() : "\n" + errorField.getMessage());
                    }
                }
            }
            // With an empty message and an empty field list, sb stays empty and the Exception
            // carries the default text.
            if (sb.length() != 0)
                message = sb.toString();
            // Every reply that reaches this line becomes an error, including one whose message
            // mapped to friendly text. Callers read that text through the Exception's
            // getMessage().
            return ApiSingle.error(new Exception(message));
        } else
            return ApiSingle.just(response);
    }

    /**
     * Builds display text for a failed call. The type checks run in this order: HttpException;
     * SocketTimeoutException; ConnectException; other IOException, with SocketException and
     * UnknownHostException singled out; and anything else. Generic network and unknown failures
     * add throwable.getMessage() and the class to a fixed prefix.
     */
    public static String getErrorMessage(Throwable throwable) {
        // Only read on the HttpException path. Every other branch returns a literal or a built
        // string directly.
        String errorMessage = "";
        // Only HttpException carries a response. With no response there is nothing to parse, so the default text is
        // returned.
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response == null) {
                return "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";
            }
            // Set before the body check, so an HTTP failure with no error body returns this text.
            errorMessage = "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";
            // Because getResponseMessage never returns an empty string, the status switch below
            // runs only when the Gson parse or the mapping throws. When the error body is null the default text
            // is returned as is.
            if (response.errorBody() != null) {
                try {
                    Gson gson = ServiceFactory.gson();
                    // The anonymous TypeToken subclass captures the full generic type
                    // BaseResponse<DefaultResponse>, which a class literal cannot express. This
                    // lets Gson build the nested DefaultResponse correctly.
                    Type type = new TypeToken<BaseResponse<DefaultResponse>>() {
                    }.getType();
                    // charStream() streams the body into Gson. Malformed JSON throws and lands in
                    // the catch. If fromJson returns null, getResponseMessage takes its null
                    // branch and gives the default text.
                    BaseResponse<DefaultResponse> response1 = gson.fromJson(response.errorBody().charStream(), type);
                    errorMessage = getResponseMessage(response1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Emptying the text is the signal for the status switch below to supply a
                    // fallback.
                    errorMessage = "";
                }
            }
            if (errorMessage.isEmpty()) {
                // Only 401, 500 and 400 get fixed texts. Any other code() shows the throwable's
                // message and class; a null message prints as "null".
                switch (response.code()) {
                    // These three codes reuse the second text of the matching ServerErrorMessages
                    // pair. getResponseMessage shows the same text when a reply's message equals
                    // that pair's first text.
                    case 401:
                        errorMessage = ServerErrorMessages.UNAUTHORIZED.second;
                        break;
                    case 500:
                        errorMessage = ServerErrorMessages.SERVER_ERROR.second;
                        break;
                    case 400:
                        errorMessage = ServerErrorMessages.BAD_REQUEST.second;
                        break;
                    default:
                        // Example: a 404 whose body failed to parse gives a fixed prefix followed
                        // by the exception's message and its class name.
                        errorMessage = "Lỗi không xác định: " + throwable.getMessage() + " / " + throwable.getClass();
                        break;
                }
            }
            return errorMessage;
        } else if (throwable instanceof SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so it must be tested before the
            // IOException branch to get its own text.
            return "Timeout: " + throwable.getMessage() + " / " + throwable.getClass();
        } else if (throwable instanceof ConnectException) {
            // ConnectException extends SocketException. This branch must stay ahead of the
            // SocketException check below, or a refused connection would get that check's text
            // instead.
            return "Vui lòng kiểm tra kết nối mạng";
        } else if (throwable instanceof IOException) {
            // Reached for SocketException types other than ConnectException, which was handled
            // above.
            if (throwable instanceof SocketException) {
                return "Lỗi kết nối: quá thời gian hồi đáp!";
            }
            // UnknownHostException is an IOException but not a SocketException, so this test does
            // not overlap the one above.
            if (throwable instanceof UnknownHostException) {
                return "Lỗi kết nối: không kết nối được máy chủ!";
            }
            // Any other IOException gets a fixed prefix plus the exception's message and class.
            return "Lỗi kết nối: " + throwable.getMessage() + " / " + throwable.getClass();
        } else {
            // Anything outside HttpException and IOException, runtime exceptions included, gets
            // the same message-and-class format with a different prefix.
            return "Lỗi không xác định: " + throwable.getMessage() + " / " + throwable.getClass();
        }
    }

    /**
     * Sorts a failure into a Constants.NetworkError member and, on some paths, attaches text with
     * setValue. The value returned is always one of the static members named here. setValue is
     * called on that same shared member, so its text stays whatever the last call here set.
     */
    public static Constants.NetworkError getNetworkError(Throwable throwable) {
        String errorMessage;
        // Starts as OTHER. The HttpException early returns hand back either OTHER or
        // SESSION_EXPIRED.
        Constants.NetworkError error = Constants.NetworkError.OTHER;
        // Read before any type check, so it runs for every throwable. getAccessToken() must return
        // non-null for the isEmpty() call below.
        String accessToken = AuthManager.getInstance().getAccessToken();

        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response == null) {
                // An HttpException without a response returns OTHER with no setValue call.
                return error;
            }
            if (response.code() == 401) {
                // Example: a 401 while a token is stored gives SESSION_EXPIRED, and a 401 with an
                // empty token gives OTHER. Either way no body is parsed and no text is set.
                return !accessToken.isEmpty() ? Constants.NetworkError.SESSION_EXPIRED : error;
            }
            // stays non-empty unless reading the error body fails
            errorMessage = "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";
            if (response.errorBody() != null) {
                try {
                    Gson gson = ServiceFactory.gson();
                    Type type = new TypeToken<BaseResponse<DefaultResponse>>() {
                    }.getType();
                    // Parsed the same way as in getErrorMessage.
                    BaseResponse<DefaultResponse> response1 = gson.fromJson(response.errorBody().charStream(), type);
                    // A non-empty getMessageError() from the body is used as is; otherwise the
                    // text comes from getResponseMessage's mapping. If fromJson returns null,
                    // calling getMessageError() throws and the catch takes over.
                    error.setValue(!FormatUtils.isNullOrEmpty(response1.getMessageError()) ? response1.getMessageError() : getResponseMessage(response1));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Empty text sends control on to the status switch, whose result is set on
                    // OTHER at the end.
                    errorMessage = "";
                }
            }
            // This is reached with a non-empty errorMessage whenever parsing succeeded or the error body was
            // null. In the null case error is returned without any setValue.
            if (!errorMessage.isEmpty()) {
                // Example: a body whose messageError is empty and whose message matches a
                // ServerErrorMessages first text returns OTHER carrying that pair's second text.
                return error;
            }
            // Runs only after the body failed to parse or map. The chosen text is set on OTHER by
            // the final setValue.
            switch (response.code()) {
                case 401:
                    errorMessage =  ServerErrorMessages.UNAUTHORIZED.second;
                    break;
                case 500:
                    errorMessage = ServerErrorMessages.SERVER_ERROR.second;
                    break;
                case 400:
                    errorMessage = ServerErrorMessages.BAD_REQUEST.second;
                    break;
                default:
                    errorMessage = "Lỗi không xác định: " + throwable.getMessage() + " / " + throwable.getClass();
                    break;

            }
        }
        else if (throwable instanceof SocketTimeoutException) {
            // Tested before the IOException branch because SocketTimeoutException is an
            // IOException.
            return Constants.NetworkError.TIME_OUT;
        } else if (throwable instanceof ConnectException) {
            // ConnectException is a SocketException, so it must come before the SocketException
            // test below to be reported as NO_INTERNET rather than TIME_OUT.
            return Constants.NetworkError.NO_INTERNET;
        } else if (throwable instanceof IOException) {
            if (throwable instanceof SocketException) {
                // Other socket failures are reported with the same kind as a timeout.
                return Constants.NetworkError.TIME_OUT;
            }
            else if (throwable instanceof UnknownHostException) {
                // Like the other early returns above, this one sets no text on the returned
                // member.
                return Constants.NetworkError.UNKNOWN_HOST;
            } else {
                errorMessage = "Lỗi kết nối: " + throwable.getMessage() + " / " + throwable.getClass();
                // Only this branch, the final else and the parse-failure switch reach the setValue
                // below.
                error = Constants.NetworkError.OTHER;
            }
        } else {
            errorMessage = "Lỗi không xác định: " + throwable.getMessage() + " / " + throwable.getClass();
            error = Constants.NetworkError.OTHER;
        }
        // Every path that reaches this line has error equal to OTHER, so the text always lands on
        // that one shared member.
        error.setValue(errorMessage);
        return error;
    }

    /**
     * Follows getNetworkError step for step, with the same early returns, the same 401 and token
     * rule and the same preference for getMessageError(). It differs in two places. The switch
     * default and the branch for throwables that are neither HttpException nor IOException use one
     * fixed text in place of the message-and-class format.
     */
    public static Constants.NetworkError getNetworkErrorState(Throwable throwable) {
        String errorMessage;

        Constants.NetworkError error = Constants.NetworkError.OTHER;
        // As in getNetworkError, read for every throwable, and it must be non-null for the 401
        // check.
        String accessToken = AuthManager.getInstance().getAccessToken();

        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response == null) {
                return error;
            }
            if (response.code() == 401) {
                return !accessToken.isEmpty() ? Constants.NetworkError.SESSION_EXPIRED : error;
            }
            // stays non-empty unless reading the error body fails
            errorMessage = "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";
            if (response.errorBody() != null) {
                try {
                    Gson gson = ServiceFactory.gson();
                    Type type = new TypeToken<BaseResponse<DefaultResponse>>() {
                    }.getType();
                    BaseResponse<DefaultResponse> response1 = gson.fromJson(response.errorBody().charStream(), type);
                    // A non-empty getMessageError() wins over the mapped text, exactly as in
                    // getNetworkError.
                    error.setValue(!FormatUtils.isNullOrEmpty(response1.getMessageError()) ? response1.getMessageError() : getResponseMessage(response1));
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "";
                }
            }
            // This is reached after a successful parse or when the error body is null; in the latter case error
            // keeps whatever value it last held.
            if (!errorMessage.isEmpty()) {
                // Returns OTHER with the text set just above, or with no new text when the error
                // body was null.
                return error;
            }
            switch (response.code()) {
                case 401:
                    errorMessage =  ServerErrorMessages.UNAUTHORIZED.second;
                    break;
                case 500:
                    errorMessage = ServerErrorMessages.SERVER_ERROR.second;
                    break;
                case 400:
                    errorMessage = ServerErrorMessages.BAD_REQUEST.second;
                    break;

                default:
                    // Used for any status other than 401, 500 and 400 after a failed parse, in
                    // place of the throwable's message and class.
                    errorMessage = "Có lỗi xảy ra trong quá trình xử lý dữ liệu Hồ sơ sức khoẻ";
                    break;
            }
        }
        else if (throwable instanceof SocketTimeoutException) {
            return Constants.NetworkError.TIME_OUT;
        } else if (throwable instanceof ConnectException) {
            return Constants.NetworkError.NO_INTERNET;
        } else if (throwable instanceof IOException) {
            if (throwable instanceof SocketException) {
                return Constants.NetworkError.TIME_OUT;
            }
            else if (throwable instanceof UnknownHostException) {
                return Constants.NetworkError.UNKNOWN_HOST;
            } else {
                // Non-socket IOExceptions still get the prefix plus message-and-class text here.
                // error stays OTHER from its initial value.
                errorMessage = "Lỗi kết nối: " + throwable.getMessage() + " / " + throwable.getClass();
            }
        }
        else {
            // Non-IO, non-HTTP failures get the same fixed text as the switch default above.
            errorMessage = "Có lỗi xảy ra trong quá trình xử lý dữ liệu Hồ sơ sức khoẻ";
        }
        // The switch result and the two remaining branches all end here, with error still OTHER.
        error.setValue(errorMessage);

        return error;
    }
}
