/*
 * Compresses local photos, posts them as a multipart request to the image upload endpoint, and
 * reports the returned URLs to a PictureUploadListener. Each toUpload overload runs CompressUtil
 * first and sends only after compression has produced a file. The list overloads wait until every
 * file is compressed and then send them all in one request. The listener sits in a field that the
 * request callbacks read, and HTTP results are handed to it through
 * MainTaskExecutor.runTaskOnUiThread. The server reply must be a JSON object with a true success
 * flag and url and urlSmall fields.
 */
package com.ralnedor.pms.utils.uploadPhotoUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.callback.CountdownListener;
import com.ralnedor.pms.callback.FileResultListener;
import com.ralnedor.pms.callback.PictureUploadListener;
import com.ralnedor.pms.enums.UploadStatus;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.TimeCountDownUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.UserUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoUploadUtil  {


    /**
     * Set by each toUpload call and read by the request callbacks, so a second toUpload on the
     * same instance replaces the listener for both.
     */
    private PictureUploadListener inter;

    /**
     * Returns a fresh instance on each call, so separate uploads do not share one listener field.
     */
    public static PhotoUploadUtil builder() {
        return new PhotoUploadUtil();
    }

    /**
     * 单张
     */
    public PhotoUploadUtil toUpload(String path, final String subType, final PictureUploadListener inter) {
        this.inter = inter;
        CompressUtil.builder().setPath(path)
                .start(new FileResultListener() {
                    @Override
                    public void onSuccess(File pathImg) {
                        // A null compressed file is reported as the failure message "compress",
                        // and no request is made.
                        if (pathImg != null) {
                            uploadImageRequest(pathImg, subType);
                        } else {
                            inter.onFailure("compress");
                        }
                    }
                });
        return this;
    }

    /**
     * Same as the subType overload but with an empty subType. The request builder skips an empty
     * subType, which keeps the default upload URL.
     */
    public PhotoUploadUtil toUpload(String path, PictureUploadListener inter) {
        this.inter = inter;
        CompressUtil.builder().setPath(path)
                .start(new FileResultListener() {
                    @Override
                    public void onSuccess(File pathImg) {
                        if (pathImg != null) {
                            uploadImageRequest(pathImg, "");
                        } else {
                            inter.onFailure("compress");
                        }
                    }
                });
        return this;
    }

    /**
     * compressedPaths collects the compressed files, and the request fires when its size equals
     * the input size; for example, 3 inputs with 3 successful compressions give one request
     * carrying 3 files. If any compression yields null, that PicUrl is marked defeated and the
     * sizes never match, so no request is sent and the listener is not called. Paths are added in
     * the order the compress callbacks arrive.
     */
    public PhotoUploadUtil toUpload(final List<PicUrl> listImgPath, final String subType, final PictureUploadListener inter) {
        this.inter = inter;
        final List<String> compressedPaths = new ArrayList<>();
        for (final PicUrl picUrl : listImgPath
                ) {
            CompressUtil.builder().setPath(picUrl.getPath())
                    .start(new FileResultListener() {
                        @Override
                        public void onSuccess(File pathImg) {
                            if (pathImg != null) {
                                compressedPaths.add(pathImg.getPath());
                                LogUtil.e("upload ----  filePath --- " + pathImg.getPath());
                                //压缩完了 上传
                                if (listImgPath.size() == compressedPaths.size()) {
                                    uploadImageRequest(compressedPaths, subType);
                                }
                            } else {
                                picUrl.setUploadState(UploadStatus.UPLOAD_DEFEAT.getCode());
                            }
                        }
                    });
        }

        return this;
    }


    /**
     * Same as the list overload above, but with an empty subType and without the per-file log
     * line.
     */
    public PhotoUploadUtil toUpload(final List<PicUrl> listImgPath, final PictureUploadListener inter) {
        this.inter = inter;
        final List<String> compressedPaths = new ArrayList<>();
        for (final PicUrl picUrl : listImgPath
                ) {
            CompressUtil.builder().setPath(picUrl.getPath())
                    .start(new FileResultListener() {
                        @Override
                        public void onSuccess(File pathImg) {
                            if (pathImg != null) {
                                compressedPaths.add(pathImg.getPath());
                                //压缩完了 上传
                                if (listImgPath.size() == compressedPaths.size()) {
                                    uploadImageRequest(compressedPaths, "");
                                }
                            } else {
                                picUrl.setUploadState(UploadStatus.UPLOAD_DEFEAT.getCode());
                            }
                        }
                    });
        }

        return this;
    }


    /**
     * Builds a client with a 30 s connect timeout and 120 s write and read timeouts. Each file
     * becomes a form part named after its file name. data1 and data2 follow, then gcid only when
     * logged in and subType only when non-empty. The gcid header is always sent, as an empty
     * string when not logged in, and the request always goes to UPLOAD_IMG_URL whatever the
     * subType.
     */
    public void uploadImageRequest(List<String> pathImgList, String subType) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(120L, TimeUnit.SECONDS);
        builder.readTimeout(120L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request request = null;

        MediaType MEDIA_TYPE_FORM = MediaType.parse("text/x-markdown; charset=utf-8");
        try {
            MultipartBody.Builder formBody = new MultipartBody.Builder();
            File file = null;
            for (String path : pathImgList
                    ) {
                //遍历文件
                file = new File(path);
                //分别上传不同的图片
                formBody.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MEDIA_TYPE_FORM, file));
            }
            // The fixed text is URL-encoded as UTF-8 before it is sent as data1.
            String data1 = URLEncoder.encode("如果包含中文的处理方式", "UTF-8");
            formBody.addFormDataPart("data1", data1);
            formBody.addFormDataPart("data2", "100");
            String gcid = "";
            //未登录，无 gcid 上传不需要指定
            if (StringUtil.isNotEmpty(UserUtil.getGcid())) {
                gcid = UserUtil.getGcid();
                formBody.addFormDataPart("gcid", gcid);
            }
            if (StringUtil.isNotEmpty(subType)) {
                formBody.addFormDataPart("subType", subType);
            }

            MultipartBody requestBody = formBody.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(ApiUrls.UPLOAD_IMG_URL);
            httpRequestBuilder.addHeader("gcid", gcid);
            httpRequestBuilder.post(requestBody);
            request = httpRequestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // enqueue runs the call asynchronously, and both callbacks move to the UI-thread runner
        // before touching the listener.
        client.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, final IOException e) {
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inter.onFailure("network");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's callback thread; the UI runnable receives only
                // the string.
                final String body = response.body().string();
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body that starts with { and ends with } is parsed. Anything else
                        // shows a retry toast and fails with the raw body.
                        if (!StringUtil.isEmpty(body) && body.startsWith("{") && body.endsWith("}")) {
                            final com.alibaba.fastjson.JSONObject json = JSON.parseObject(body);
                            if (StringUtil.isNotEmpty(body)) {
                                try {
                                    // A missing success key, or any parse or index error, lands in
                                    // the empty catch and falls through to onFailure(body).
                                    if (json.getBoolean("success").equals(true)) {
                                        String url = json.getString("url");
                                        String urlSmall = json.getString("urlSmall");
                                        LogUtil.e("upload" + " ----  url --- " + url);
                                        LogUtil.e("upload" + " ----  urlSmall --- " + urlSmall);
                                        List<PicUrl> urlList = new ArrayList<>();
                                        //多张图片
                                        String[] urlParams = url.split(";");
                                        String[] urlSmallParams = urlSmall.split(";");
                                        for (int i = 0; i < urlParams.length; i++) {
                                            inter.onSuccess(urlParams[i], urlSmallParams[i]);
                                            urlList.add(new PicUrl(urlParams[i], urlSmallParams[i]));
                                        }
                                        inter.onSuccess(urlList);
                                        return;
                                    }

                                } catch (Exception e) {
                                }
                            }
                            // Reached when success is not true or when an exception was swallowed
                            // above.
                            inter.onFailure(body);
                        } else {
                            ToastUtil.showToast("亲，网络开了个小差，请稍后重试!");
                            inter.onFailure(body);
                        }
                    }
                });

            }
        });
    }


    /**
     * Uses the same client settings as the list form, but sets the form type and switches to
     * UPLOAD_IMG_SUB_TYPE_URL when subType is non-empty. The single file is added after the text
     * fields as an image/png part named after its file name.
     */
    public void uploadImageRequest(File pathImg, final String subType) {
        TimeCountDownUtil countDown = new TimeCountDownUtil(3 * 60 * 1000, 1000, new CountdownListener() {

            @Override
            public void onFinish() {
                inter.onFailure("");
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(120L, TimeUnit.SECONDS);
        builder.readTimeout(120L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request request = null;

        try {
            //设置请求协议类型
            MultipartBody.Builder formBody = new MultipartBody.Builder();

            formBody.setType(MultipartBody.FORM);
            String data1 = URLEncoder.encode("如果包含中文的处理方式", "UTF-8");
            formBody.addFormDataPart("data1", data1);
            formBody.addFormDataPart("data2", "100");

            if (StringUtil.isNotEmpty(UserUtil.getGcid())) {
                formBody.addFormDataPart("gcid", UserUtil.getGcid());
            }
            String url = ApiUrls.UPLOAD_IMG_URL;
            if (StringUtil.isNotEmpty(subType)) {
                formBody.addFormDataPart("subType", subType);
                url = ApiUrls.UPLOAD_IMG_SUB_TYPE_URL;
            }

            //文件转换
            MediaType MEDIA_TYPE_FORM = MediaType.parse("image/png");
            formBody.addFormDataPart(pathImg.getName(), pathImg.getName(), RequestBody.create(MEDIA_TYPE_FORM, pathImg));

            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(url);
            // The header carries UserUtil.getGcid() as it is, while the gcid form field is added
            // only when that value is non-empty.
            httpRequestBuilder.addHeader("gcid", UserUtil.getGcid());
            httpRequestBuilder.post(formBody.build());
            request = httpRequestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inter.onFailure("network");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's thread before posting, just as in the list upload.
                final String body = response.body().string();
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Non-JSON-looking replies show the toast and fail first, so the parse
                            // below only ever sees brace-wrapped text.
                            if (StringUtil.isEmpty(body) || !body.startsWith("{") || !body.endsWith("}")) {
                                ToastUtil.showToast("亲，网络开了个小差，请稍后重试!");
                                inter.onFailure(body);
                                return;
                            }
                            final com.alibaba.fastjson.JSONObject json = JSON.parseObject(body);
                            if (StringUtil.isNotEmpty(body)) {
                                // A single pair: url and urlSmall go to onSuccess without
                                // splitting, then again as a one-item list.
                                if (json.getBoolean("success").equals(true)) {
                                    String url = json.getString("url");
                                    String urlSmall = json.getString("urlSmall");
                                    LogUtil.e("upload" + " ----  url --- " + url);
                                    LogUtil.e("upload" + " ----  urlSmall --- " + urlSmall);
                                    inter.onSuccess(url, urlSmall);
                                    List<PicUrl> urlList = new ArrayList<>();
                                    urlList.add(new PicUrl(url, urlSmall));
                                    inter.onSuccess(urlList);
                                    return;
                                }

                            }

                        } catch (Exception e) {
                        }
                        // Reached when success is not true or when parsing threw.
                        inter.onFailure(body);
                    }
                });


            }
        });
    }
}
