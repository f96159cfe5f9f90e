/*
 * Runs one HTTPS request off the main thread and hands the response body, or error text, to a
 * ResponseListener together with the caller's tag. The AsyncTask hooks delegate: doInBackground
 * calls performRequest, and onPostExecute calls handleResult. When showProgress is set, a
 * LoadingDialog opened in onPreExecute is cancelled in handleResult, but only while the held
 * activity is still alive.
 */
package com.payu.phonepe.network;

import android.app.Activity;
import android.os.AsyncTask;

import com.payu.phonepe.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ServerRequestTask extends AsyncTask<RequestParams, String, String> {
    @Override
    protected String doInBackground(RequestParams... requestParams) {
        return performRequest(requestParams);
    }

    private ResponseListener listener;
    private String tag;
    private WeakReference<Activity> activityRef;
    private LoadingDialog progressDialog;
    private boolean showProgress;

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    private ServerRequestTask() {

    }

    public ServerRequestTask(WeakReference<Activity> activity, ResponseListener listener,
                             String tag, boolean showProgress) {
        this.listener = listener;
        this.tag = tag;
        this.activityRef = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog = new LoadingDialog(activityRef.get());
            progressDialog.show();
        }
    }

    protected String performRequest(RequestParams... requestParams) {
        // Only the first params object is used; it is read before the try, so a call with none
        // throws instead of reaching the listener.
        RequestParams params = requestParams[0];
        try {
            URL reqUrl = new URL(params.getUrl());
            HttpsURLConnection connection =
                    (HttpsURLConnection) reqUrl.openConnection();
            connection.setRequestMethod(params.getHttpMethod());
            // Restricts the connection's sockets to TLSv1.3 and TLSv1.2 where the socket supports
            // them.
            connection.setSSLSocketFactory(new TlsSocketFactory());
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", params.getContentType());
            // Length is the body's byte count in the platform default charset, so "a=1" gives 3
            // and null post data gives 0.
            connection.setRequestProperty("Content-Length", "" + ((null == params.getPostData()) ? 0 : params.getPostData().getBytes().length));
            OutputStream os = connection.getOutputStream();
            // A body is always written, an empty one when there is no post data, so the output
            // stream is opened for every method.
            os.write((null == params.getPostData()) ? new byte[0] : params.getPostData().getBytes());
            os.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            int read = 0;
            byte[] bytes = new byte[1024];

            // Copies the response in 1024-byte chunks until read returns -1 at end of stream.
            while ((read = in.read(bytes)) != -1) {
                result.write(bytes, 0, read);
            }
            in.close();
            // Bytes are decoded with the platform default charset.
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the listener receives the exception message (or, without one, the
            // exception) in place of a response body.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    protected void handleResult(String s) {
        super.onPostExecute(s);
        // The dialog is only touched while the activity exists and is not finishing; the listener
        // below is called in every case.
        if (activityRef != null && null != activityRef.get()
                && !activityRef.get().isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                if (showProgress)
                    progressDialog.cancel();
            }
        }
        listener.onPayUAsyncTaskResponse(s, tag);
    }
}
