/*
 * Lets the user attach one document for a slot chosen by the fragment arguments, either an image
 * or PDF from a content picker or a photo from the camera, and uploads it with the user and dealer
 * ids as a multipart request. The picker and camera are started for a result, and onActivityResult
 * turns what comes back into a local file path in the static mResultsImage1 list.
 * submitDocument_API then reads that list to build the file parts. Picked content is first copied
 * into the cache by getFileFromUri, and images are compressed before their path is stored. A
 * successful response pops the fragment off the back stack.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.CameraUtils;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.Utilities;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the camera output file and the chosen paths in fields because they are set before an
 * activity is launched and read when its result arrives.
 */
public class FragmentDocumentUpload extends Fragment {

    /**
     * Request code checked in onRequestPermissionsResult when the camera permission request
     * returns.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 100;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1001;


    View rootview;
    Class_ConnectionDetector cd;
    Utilities utilities;
    String strUserId;
    ImageView ivImage1;
    /**
     * Static, so the list outlives a single fragment instance. Each entry is an absolute local
     * path that becomes one multipart part on submit, so it is cleared at the points where a new
     * choice must replace an old one.
     */
    public static ArrayList<String> mResultsImage1 = new ArrayList<>();
    public static ArrayList<String> mResultsdocument = new ArrayList<>();
    /**
     * Path of the image last stored. In the camera flow it first holds the capture path and is
     * then replaced by the compressed file's path.
     */
    String imageStoragePath = "";
    Button btn_submit;
    Dialog dialogGallery;
    /**
     * compressedImageFile is the camera's target file or the cached copy of a picked image; file
     * is the compressed output of the picker flow.
     */
    File compressedImageFile, file;
    ProgressDialog dialog;
    String strImageId;
    TextView tvDocumentType;


    String dealerId;
    private boolean callSubmitFunction = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_document_upload, container, false);

        // Restores the camera target file after recreation so a capture that returns to a new
        // instance can still be found; the key matches the one written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFilePath") != null) {
            compressedImageFile = new File(savedInstanceState.getString("cameraFilePath"));
        }

        // The permission is requested here, up front, because the camera option in the picker
        // dialog launches the capture intent without checking it again.
        checkCameraPermission();
        inits();

        return rootview;
    }

    private void inits() {
        // Drops paths left in the static list by an earlier screen, so a submit sends only what is
        // chosen here.
        mResultsImage1.clear();
        tvDocumentType = (TextView) rootview.findViewById(R.id.tvDocumentType);
        getActivity().setTitle("Upload Document");

        SharedPreferences pref = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strUserId = pref.getString("user_id", "");

        // strImageId names the document slot; it is sent as image_name and also picks the label
        // below. dealerId is sent as dealer_id.
        if (getArguments() != null) {
            strImageId = getArguments().getString("strImageId", "");
            dealerId = getArguments().getString("dealerId", "");
        }

        System.out.println("FarmerNameeee===" + strImageId);
        System.out.println("FarmerNameeee===" + dealerId);
        // An id matching none of these branches leaves whatever label text the layout already has.
        if (strImageId.equals("fld_image_1")) {
            tvDocumentType.setText("Aadhar Card");
        } else if (strImageId.equals("fld_image_2")) {
            tvDocumentType.setText("PAN Card");
        } else if (strImageId.equals("fld_image_3")) {
            tvDocumentType.setText("PDC Cheque");
        } else if (strImageId.equals("fld_image_4")) {
            tvDocumentType.setText("Deposit Cheque");
        } else if (strImageId.equals("fld_image_5")) {
            tvDocumentType.setText("GST Certificate");
        } else if (strImageId.equals("fld_image_6")) {
            tvDocumentType.setText("Dealer Form");
        }

        ivImage1 = (ImageView) rootview.findViewById(R.id.ivImage1);
        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);

        ivImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage1();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDocument_API();
            }
        });
    }

    private void startCamera() {
    }

    private void launchImageImage1() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
        // With outside touches ignored, the dialog closes only through the close button or after
        // an option starts its activity.
        dialogGallery.setCanceledOnTouchOutside(false);

        AppCompatImageView _btnClose = dialogGallery.findViewById(R.id.btnClose);
        LinearLayout _linearGallery = dialogGallery.findViewById(R.id.linearGallery);
        LinearLayout _linearCamera = dialogGallery.findViewById(R.id.linearCamera);
        LinearLayout _linearLayoutVideos = dialogGallery.findViewById(R.id.linearVideos);

        _btnClose.setOnClickListener(v -> dialogGallery.dismiss());

        _linearGallery.setOnClickListener(view -> {
            // Clearing before the picker opens makes a new pick replace the previous entry instead
            // of adding a second part to the upload.
            mResultsImage1.clear();

            // The wildcard type together with EXTRA_MIME_TYPES limits the picker to images and
            // PDFs. CATEGORY_OPENABLE asks for URIs that can be opened as streams, which
            // getFileFromUri needs. Request code 117 is the one onActivityResult treats as a file
            // pick.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    new String[]{"image/*", "application/pdf"}
            );
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            startActivityForResult(
                    Intent.createChooser(intent, "Select Image or PDF"),
                    117
            );

            dialogGallery.dismiss();
        });


        _linearCamera.setOnClickListener(view -> {
            try {
                // Request code 25 routes the result to the camera branch of onActivityResult. The
                // IOException is rethrown unchecked because the click lambda cannot declare it.
                openCameraImage1(25);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            dialogGallery.dismiss();
        });

        _linearLayoutVideos.setOnClickListener(view -> {

        });
        dialogGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * The target file is created before launch and kept in compressedImageFile because the camera
     * writes the full image to EXTRA_OUTPUT. onActivityResult then reads the capture from this
     * field, not from the result intent.
     */
    public void openCameraImage1(int code) throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        Uri uri = CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK); // Set camera to back

        startActivityForResult(intent, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or camera leaves the result list as it was after the clear done before
        // launching.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // ================= FILE PICKER =================
                if (requestCode == 117) {
                    Uri fileUri = data.getData();
                    // Copying into the cache first lets the compression and the upload work on a
                    // plain file path instead of the content URI.
                    String path = getFileFromUri(getActivity(), fileUri); // PDF or Image path

                    // The type is decided by the provider's MIME type, or else by a
                    // case-insensitive substring match on the copied path.
                    String mimeType = getActivity().getContentResolver().getType(fileUri);
                    String lowerPath = path.toLowerCase(Locale.ROOT);
                    // For example, a provider reporting application/pdf for scan.pdf takes the
                    // else branch. A provider reporting no MIME type for photo.JPG still matches
                    // here through the lowered .jpg.
                    if ((mimeType != null && mimeType.startsWith("image/")) || lowerPath.contains(".jpg") || lowerPath.contains(".png") || lowerPath.contains(".jpeg")) {
                        // Image selected
                        compressedImageFile = new File(path);
                        try {
                            // Compressor writes a new, smaller file, and that file's path is what
                            // gets stored and uploaded instead of the cached copy. Rethrowing lets
                            // the outer catch show the error toast.
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }

                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }

                        mResultsImage1.add(imageStoragePath);
                        ivImage1.setImageURI(Uri.parse(imageStoragePath));

                    } else {
                        // Anything else is treated as a PDF
                        mResultsImage1.add(path);
                        // PDFs are not compressed; the cached copy's path is added unchanged.
                        ivImage1.setImageResource(R.drawable.pdf); // show PDF icon
                    }
                }
                // ================= CAMERA =================
                else if (requestCode == 25) {
                    if (compressedImageFile != null) {
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }

                    // Clearing here means only the compressed capture from this shot is submitted.
                    mResultsImage1.clear();
                    // Luban compresses in the background, so the list stays empty until onSuccess
                    // adds the compressed path; onError leaves it empty and shows a toast.
                    Luban.compress(getActivity(), compressedImageFile)
                            .setMaxSize(500)   // Limit size to 500KB
                            .putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Compression is successful, use the compressed file

                                    // Show the captured image as preview
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage1.setImageURI(Uri.parse(imageStoragePath));

                                    if (file != null) {
                                        File finalFile = file; // Use the compressed file for further processing
                                        // The gallery refresh uses the original capture path, so
                                        // it must run before imageStoragePath is switched to the
                                        // compressed file.
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);  // Refresh gallery
                                        imageStoragePath = finalFile.getAbsolutePath();               // Update image path
                                        mResultsImage1.add(imageStoragePath);                        // Save in the result list
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
                                }
                            });

                }

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the cache copy name from the provider's display name, reduced to its last path
     * element, so a/b.pdf becomes b.pdf. An empty name, . or .. becomes temp_ plus the current
     * millis. A second pick with the same name overwrites the earlier copy in the picked folder.
     */
    public static String getFileFromUri(Context context, Uri uri) throws IOException {
        String fileName = getFileName(context, uri);
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        if (fileName == null || fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = "temp_" + System.currentTimeMillis();
        }

        File tempFile = new File(context.getCacheDir(), "picked");
        if (!tempFile.exists()) tempFile.mkdirs();

        // Comparing canonical paths makes sure the resolved file sits directly inside the picked
        // folder. A name that would resolve anywhere else is rejected with an IOException before
        // anything is written.
        File pickedDir = tempFile.getCanonicalFile();
        tempFile = new File(tempFile, fileName);
        File parentDir = tempFile.getCanonicalFile().getParentFile();
        if (parentDir == null || !parentDir.equals(pickedDir)) {
            throw new IOException("Invalid file name: " + fileName);
        }

        // Try-with-resources closes both streams even when the copy fails partway.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(tempFile)) {

            byte[] buffer = new byte[4 * 1024];
            int read;
            // read returns -1 at end of stream. Each pass writes only the read count, so a final
            // partial 4 KB chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }

        return tempFile.getAbsolutePath();
    }

    /**
     * For content URIs the name comes from the DISPLAY_NAME column. Other schemes, or a missing
     * column, fall back to the last path segment, which can still be null.
     */
    private static String getFileName(Context context, Uri uri) {
        String result = null;

        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) {
                        result = cursor.getString(idx);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if reading the column throws.
                if (cursor != null) cursor.close();
            }
        }

        if (result == null) {
            result = uri.getLastPathSegment();
        }

        return result;
    }

    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grant array, which occurs when the request is interrupted, is handled like
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(getContext(), "Camera permission is required", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The non-cancelable progress dialog blocks further taps until one of the callbacks dismisses
     * it.
     */
    private void submitDocument_API() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        MultipartBody.Part[] parts = new MultipartBody.Part[mResultsImage1.size()];
        for (int i = 0; i < mResultsImage1.size(); i++) {
            File file = new File(mResultsImage1.get(i));
            String type = file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf") ? "application/pdf" : "image/*";
            parts[i] = MultipartBody.Part.createFormData("documentUpload[]", file.getName(), RequestBody.create(MediaType.parse(type), file));
        }

        Map<String, RequestBody> data = new HashMap<>();
        data.put("user_id", toRequestBody(strUserId));
        data.put("image_name", toRequestBody(strImageId));
        data.put("dealer_id", toRequestBody(dealerId));

        // Each text body is written into an okio Buffer only to log its value; a body created from
        // a String can be written again, so the request still carries it.
        for (Map.Entry<String, RequestBody> entry : data.entrySet()) {
            try {
                Buffer buffer = new Buffer();
                entry.getValue().writeTo(buffer);
                String value = buffer.readUtf8();
                Log.e("TAG", "Key : " + entry.getKey() + " : " + value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure back on the main thread, where the toasts and dialog calls happen.
        Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().submitDocument(data, parts);
        call.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> _call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                try {
                    // A null body or false status shows the generic error message, and the
                    // screen stays open. The fallback text applies only on success.
                    if (response.body() != null && response.body().getStatus()) {
                        String message = response.body().getMessage();
                        if (message == null || message.isEmpty()) {
                            message = "Something went wrong..!";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        // Popping the back stack returns to the previous screen once the server
                        // accepts the upload.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ClassGlobal.hideKeyboard(getActivity());
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("checkError===1" + e);
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> _call, Throwable t) {
                System.out.println("checkError===2" + t);
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a form value as a text/plain body so it can be sent as a separate multipart field next
     * to the files.
     */
    RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void onResume() {
        // Sets the title again each time the fragment returns to the foreground, not only when the
        // view is created.
        getActivity().setTitle("Upload Document");
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Saves the camera target path under the key that onCreateView reads back, so a capture that
     * finishes after the activity is recreated keeps its file.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (compressedImageFile != null) {
            outState.putString("cameraFilePath", compressedImageFile.getAbsolutePath());
        }
    }

}
