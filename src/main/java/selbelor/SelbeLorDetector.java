package selbelor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;

import app.ekyc.resources.AppResources;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;


public final class SelbeLorDetector {

    // Shape of the input tensor
    private static final int inputSize = 128;

    public static final int modelResId = AppResources.face;

    // Detection threshold
    private static final float detectionScoreThreshold = 0.75f;

    /**
     * A box whose overlap ratio with the current top box exceeds 0.3 is merged into that box.
     */
    private static final float detectionNmsThreshold = 0.3f;

    // 896
    private static final int numAnchors = 16 * 16 * 2 + 8 * 8 * 6;

    // short-range : 16 * 16 * 2 + 8 * 8 * 6 (input 128 x 128)
    public static final int[] strides = {8, 16, 16, 16};

    public Interpreter interpreter;

    public ByteBuffer inputBuffer;

    /**
     * Sized for one 128x128 frame and reused by every detect call.
     */
    public int[] pixels = new int[inputSize * inputSize];

    public ArrayList<float[]> anchors;

    /**
     * Initialize SelbeLor detector.
     */
    public SelbeLorDetector(Context context) throws IOException {

        // Memory-map the model file from the raw resources.
        AssetFileDescriptor fileDescriptor =
                context.getResources().openRawResourceFd(modelResId);
        FileInputStream inputStream =
                new FileInputStream(fileDescriptor.getFileDescriptor());
        FileChannel fileChannel = inputStream.getChannel();
        long startOffset = fileDescriptor.getStartOffset();
        long declaredLength = fileDescriptor.getDeclaredLength();
        // Mapped File
        MappedByteBuffer modelFile =
                fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        inputStream.close();
        fileDescriptor.close();

        interpreter = new Interpreter(modelFile);

        // Input of SelbeLor: RGB, -1~1, [128 * 128]
        inputBuffer = ByteBuffer.allocateDirect(1 * inputSize * inputSize * 3 * Float.BYTES);
        // Native order lets the run step below write this buffer directly instead of copying it.
        inputBuffer.order(ByteOrder.nativeOrder());

        // Generate anchor positions.
        anchors = new ArrayList<>();

        int layer_id = 0;
        while (layer_id < strides.length) {

            // Consecutive layers with the same stride share one grid and add 2 anchors per cell
            // each. With {8,16,16,16} the stride-8 grid gets 2 per cell and the stride-16 grid
            // gets 6.
            int anchor_height_per_grid = 0;
            int last_same_stride_layer = layer_id;
            while (last_same_stride_layer < strides.length && strides[last_same_stride_layer] == strides[layer_id]) {
                anchor_height_per_grid += 2;
                last_same_stride_layer += 1;
            }

            int feature_map_height = 0;
            int feature_map_width = 0;

            // A stride of 8 gives a 16x16 grid and a stride of 16 gives 8x8. That makes 16*16*2 +
            // 8*8*6 = 896 anchors, which must equal numAnchors.
            feature_map_height = (inputSize / strides[layer_id]);
            feature_map_width = (inputSize / strides[layer_id]);


            // Generate meshgrid for grid center coordinates.
            for (int y = 0; y < feature_map_height; ++y) {
                for (int x = 0; x < feature_map_width; ++x) {
                    for (int anchor_height = 0; anchor_height < anchor_height_per_grid; ++anchor_height) {

                        // Center of the grid cell
                        float x_center = (float) (x + 0.5) / (float) feature_map_width;
                        // Centers are normalized to (0,1). For example, x = 0 on a 16-wide grid
                        // gives 0.03125.
                        float y_center = (float) (y + 0.5) / (float) feature_map_height;

                        float[] anchor = new float[4];
                        anchor[0] = x_center;
                        anchor[1] = y_center;
                        // Fixed anchor size.
                        anchor[2] = 1F;
                        // A unit size makes decoding use the raw offsets as pixels.
                        anchor[3] = 1F;

                        anchors.add(anchor);
                    }
                }
            }

            // Skip the layers already merged into this grid.
            layer_id = last_same_stride_layer;

        }

    }

    /**
     * SelbeLor detection function.
     * Input an image and detect the faces inside. */
    public final Vector detect(Bitmap bitmap) {

        // 1. Check the interpreter.
        if (interpreter == null) {
            // Returns null here but an empty Vector on the other early exits, so callers must
            // handle both.
            Log.e("IDG_SelbeLor", "Image classifier has not been initialized; Skipped.");
            return null;
        }

        // 1.1 Resize the input.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float scale;
        if(bitmapWidth > bitmapHeight) {
            scale = bitmapWidth;
        }else{
            scale = bitmapHeight;
        }
        // For example, 640x480 is wider than tall, so the scale is 640/128 = 5 and the image shrinks
        // to 128x96.
        scale /= (float)inputSize;

        int scaled_width = (int)(bitmapWidth / scale);// New width.
        int scaled_height = (int)(bitmapHeight / scale);// New height.
        Bitmap scaled_bitmap = Bitmap.createScaledBitmap(bitmap, scaled_width, scaled_height, true);// bilinear
        // The caller's bitmap is recycled unless scaling returned the same object, so it must not
        // be used after detect.
        if(!scaled_bitmap.equals(bitmap)){
            bitmap.recycle();
        }
        // Store the output image.
        Bitmap output = Bitmap.createBitmap(inputSize, inputSize, Bitmap.Config.ARGB_8888);
        Rect src = null;
        // destination
        RectF dst = new RectF((inputSize-scaled_width)/2, (inputSize-scaled_height)/2,
                (inputSize+scaled_width)/2, (inputSize+scaled_height)/2);
        Paint paint = null;
        // With a null source the whole scaled image is drawn, centered. A 128x96 image lands at
        // top 16 and bottom 112, with blank bands above and below.
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(scaled_bitmap, src, dst, paint);// draw img to canvas.

        scaled_bitmap.recycle();

        // 1.2 bitmap -> ByteBuffer
        if (inputBuffer != null) {
            // Rewinding makes each call fill 128*128*3 floats from position 0.
            inputBuffer.rewind();
            output.getPixels(pixels, 0, output.getWidth(), 0, 0, output.getWidth(), output.getHeight());
            // Getting "int[] pixels" from "Bitmap output"
            // The input to the image classifier is a ByteBuffer

            // Encode the image color information into ByteBuffer according to TensorFlow input requirement.
            // Model requires inputs in the range of [-1, 1].
            int pixel = 0;
            for (int i = 0; i < inputSize; ++i) {
                for (int j = 0; j < inputSize; ++j) {
                    final int val = pixels[pixel++];
                    // Maps 0 to -1 and 255 to 1; the alpha byte is dropped.
                    inputBuffer.putFloat((((val >> 16) & 0xFF)) / 127.5f - 1.0f );//red
                    inputBuffer.putFloat((((val >> 8) & 0xFF)) / 127.5f - 1.0f);//green
                    inputBuffer.putFloat(((val & 0xFF)) / 127.5f - 1.0f);//blue
                }
            }
        }

        // 2. Feed data to SelbeLor and get his predictions.
        SystemClock.uptimeMillis();

        // (e.g. short-range: 1*896*16, 896 anchors, each created with 6 points and a box, each point and box has x&y value)
        float[][][] output_0 = new float[1][numAnchors][12+4];
        // (e.g. short-range 1*896*1, 896 anchors, 1 sigmoid confidence score for each anchor)
        float[][][] output_1 = new float[1][numAnchors][1];

        Object[] input = {inputBuffer};
        Map<Integer, Object> outputBuffer = new HashMap<>();
        // Output 0 holds the box and keypoint offsets, and output 1 holds the score logits.
        outputBuffer.put(0, output_0);
        outputBuffer.put(1, output_1);

        // Run inference: resize changed inputs, allocate tensors, write the inputs, run and read the outputs.
        interpreter.runForMultipleInputsOutputs(input, outputBuffer);

        //3. Generate prediction boxes and keypoints from model outputs.
        //The above data output[0-1] are just logits.

        //A Detection object is a detected box: ([4]box + [6*2]keypoints)
        final Vector detections = new Vector<>();

        // These are the same arrays the interpreter filled, and they are decoded in place below.
        float[][][] box_buffer = ((float[][][])outputBuffer.get(0));
        float[][][] class_buffer =((float[][][])outputBuffer.get(1));

        if (box_buffer == null || class_buffer == null) {
            output.recycle();
            return detections;
        }

        // Decode boxes
        for (int i = 0; i < numAnchors; i++) {

            // Center = offset * anchor scale + anchor center * 128. For example, an offset of 0 on
            // center 0.03125 gives 4 px.
            box_buffer[0][i][0] = box_buffer[0][i][0] * anchors.get(i)[2] + inputSize * anchors.get(i)[0];
            box_buffer[0][i][1] = box_buffer[0][i][1] * anchors.get(i)[3] + inputSize * anchors.get(i)[1];

            //Scale: fixed: scale for all anchors are the same: w_scale == h_scale
            box_buffer[0][i][2] = box_buffer[0][i][2] * anchors.get(i)[2];
            box_buffer[0][i][3] = box_buffer[0][i][3] * anchors.get(i)[3];

            // To top-left & bottom-right points
            float x_tl = (box_buffer[0][i][0] - box_buffer[0][i][2] / 2);// top-left x
            float y_tl = (box_buffer[0][i][1] - box_buffer[0][i][3] / 2);// top-left y
            float x_br = (box_buffer[0][i][0] + box_buffer[0][i][2] / 2);// bottom-right x
            float y_br = (box_buffer[0][i][1] + box_buffer[0][i][3] / 2);// bottom-right y

            // Now x&y are top-left coordinates
            box_buffer[0][i][0] = x_tl;
            box_buffer[0][i][1] = y_tl;
            box_buffer[0][i][2] = x_br;
            box_buffer[0][i][3] = y_br;

            //Already got the 4 points of the box(2 corners)
            //Next, decode the 6 keypoints

            for(int j=0; j<6; ++j){
                // Decode keypoints (6 keypoints)
                // keypoint_value += anchor_cord * IMG_SIZE
                box_buffer[0][i][4+j*2] = box_buffer[0][i][4+j*2] * anchors.get(i)[2] + inputSize * anchors.get(i)[0];// x-axis
                box_buffer[0][i][5+j*2] = box_buffer[0][i][5+j*2] * anchors.get(i)[3] + inputSize * anchors.get(i)[1];// y-axis
            }

        }// Boxes decoded

        // Apply sigmoid to logits of class_vector
        for(int i = 0; i < numAnchors; ++i){
            float value = class_buffer[0][i][0];
            // Clipping
            final float CLIP_THRESH = 100f;
            // Clipping to [-100, 100] bounds the exponent before the sigmoid.
            if (value < -CLIP_THRESH) {value = -CLIP_THRESH;}
            else if(value > CLIP_THRESH) {value = CLIP_THRESH;}
            // Sigmoid activation function
            value = (float) (1. / (1. + Math.exp(-value)));
            class_buffer[0][i][0] = value;// sigmoid applied.
        }

        //4. Get idx and probability of anchors over detection score threshold.
        Map<Integer, Float> high_prob_idx = new HashMap<Integer, Float>();//idx, prob
        // Every anchor is added, and those below 0.75 are removed next.
        for(int i = 0; i < numAnchors; i++){
            high_prob_idx.put(i, class_buffer[0][i][0]);
        }

        Iterator it = high_prob_idx.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry pair = (Map.Entry)it.next();
            if((float)pair.getValue() < detectionScoreThreshold){//can't be negative
                it.remove();
            }
        }
        // Returns an empty Vector, not null, when no score passes.
        if (high_prob_idx.size() == 0) {
            output.recycle();
            return detections;
        }

        //5. NMS process.

        // Sort by prob.
        List<Map.Entry<Integer, Float>> entryList = new LinkedList<>(high_prob_idx.entrySet());
        // Entries with equal scores keep whatever order the HashMap gave them.
        Collections.sort(entryList, new DescendingScoreComparator());
        Map<Integer, Float> high_prob_indices_sorted = new LinkedHashMap<>();
        for(Map.Entry<Integer, Float> entry: entryList) {
            high_prob_indices_sorted.put(entry.getKey(), entry.getValue());
        }
        // The index and score lists stay parallel, and every removal is done on both.
        ArrayList top_k_indices = new ArrayList<>(high_prob_indices_sorted.keySet());
        ArrayList top_k_scores = new ArrayList<>(high_prob_indices_sorted.values());

        // NMS Process
        while(top_k_indices.size() > 0){
            // Box and score of highest confidence faces this round.
            final float[] main_face_box = box_buffer[0][(int)top_k_indices.get(0)];
            // Use this list to save all of faces including main face box.
            final ArrayList<Integer> same_faces = new ArrayList<Integer>();
            final ArrayList<Float> same_faces_scores = new ArrayList<Float>();
            // The top box is compared with itself too. For a positive-area box its ratio is 1, so
            // it is removed this round and counts in the average.
            Iterator iter1 = top_k_indices.iterator();
            Iterator iter2 = top_k_scores.iterator();

            while(iter1.hasNext() && iter2.hasNext()) {// elements in top_k_indices and top_k_scores of similar idx are paired.
                int idx = (int) iter1.next();
                float score = (float) iter2.next();

                // calculating Intersection.
                final float[] temp_face_box = box_buffer[0][idx];

                // Now: main_face_box[x,y,x,y], temp_face_box[x,y,x,y]
                float x_top_left = Math.max(main_face_box[0], temp_face_box[0]);
                float y_top_left = Math.max(main_face_box[1], temp_face_box[1]);
                float x_bottom_right = Math.min(main_face_box[2], temp_face_box[2]);
                float y_bottom_right = Math.min(main_face_box[3], temp_face_box[3]);

                // The +1 treats corners as inclusive pixels, so x from 0 to 9 is 10 wide.
                float width = Math.max(0, (x_bottom_right - x_top_left + 1));
                float height = Math.max(0, (y_bottom_right - y_top_left + 1));
                float intersection = width * height;

                // Calculating area.
                float area_main_face = (main_face_box[2] - main_face_box[0] + 1) * (main_face_box[3] - main_face_box[1] + 1);//(x_br - x_tl + 1) * (y_br - y_tl + 1)
                float area_temp_face = (temp_face_box[2] - temp_face_box[0] + 1) * (temp_face_box[3] - temp_face_box[1] + 1);

                // Intersection over union. Two 10x10 boxes sharing a 5x10 strip give 50 / (100 +
                // 100 - 50) = 0.33, which exceeds 0.3 and merges them.
                float intersection_ratio = intersection / (area_main_face + area_temp_face - intersection);

                if(intersection_ratio > detectionNmsThreshold){
                    same_faces.add(idx);
                    same_faces_scores.add(score);

                    iter1.remove();
                    iter2.remove();

                }

            }

            // Weighted average.
            if(same_faces.size()>0){
                float[] keypoints = new float[12];

                // The box and keypoints become the score-weighted average of every merged box.
                float w_sum = 0, x_tl_w_sum = 0, y_tl_w_sum = 0, x_br_w_sum = 0, y_br_w_sum = 0;
                for(int i=0; i<same_faces.size(); ++i){
                    w_sum += same_faces_scores.get(i);

                    x_tl_w_sum += box_buffer[0][same_faces.get(i)][0] * same_faces_scores.get(i);
                    y_tl_w_sum += box_buffer[0][same_faces.get(i)][1] * same_faces_scores.get(i);
                    x_br_w_sum += box_buffer[0][same_faces.get(i)][2] * same_faces_scores.get(i);
                    y_br_w_sum += box_buffer[0][same_faces.get(i)][3] * same_faces_scores.get(i);

                    //Keypoints
                    for(int j=0; j<6; ++j){

                        keypoints[j*2] += box_buffer[0][same_faces.get(i)][4 +j*2] * same_faces_scores.get(i);// x-axis
                        keypoints[j*2+1] += box_buffer[0][same_faces.get(i)][4 +j*2+1] * same_faces_scores.get(i);// y-axis
                    }

                }

                main_face_box[0] = x_tl_w_sum/w_sum;// x_tl
                main_face_box[1] = y_tl_w_sum/w_sum;
                main_face_box[2] = x_br_w_sum/w_sum;// x_br
                main_face_box[3] = y_br_w_sum/w_sum;

                // Assign the keypoints values to the box itself.
                for(int i=0; i<6; i++){
                    main_face_box[4+i*2] = keypoints[i*2]/w_sum;
                    main_face_box[5+i*2] = keypoints[i*2+1]/w_sum;
                }

            }

            // Remove small boxes that might be false detections, if below threshold.
            float area_box = (main_face_box[2]-main_face_box[0])*(main_face_box[3]-main_face_box[1]);
            final float minAreaBoxRatio = (float) 0.1;// Area_box/Area_img. (area ratio)
            int area_img = inputSize*inputSize;

            if((area_box/area_img)>minAreaBoxRatio){
                Detection detection = new Detection();

                // Assign value to Detection.
                //The box has the order of [top-left, bottom-right]
                for(int i=0; i<4; ++i){
                    // Coordinates are in the 128x128 letterboxed frame, not the caller's bitmap.
                    detection.box[i] = main_face_box[i];//[0,3]
                }
                for(int i=0; i<6; ++i){
                    detection.keypoints[i] = new PointF(main_face_box[4 +i*2], main_face_box[4 +i*2+1]);//[0,5]
                }

                detections.add(detection);
            }

        }
        SystemClock.uptimeMillis();
        // The letterboxed frame is recycled on every normal return path.
        output.recycle();

        return detections;
    }

}
