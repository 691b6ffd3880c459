/*
 * Serves three unrelated callbacks, and each method casts `owner` to the type it needs, so an
 * instance works only for the method matching its owner. `sendRequest` posts a batch of log events
 * as gzip-compressed JSON and turns the HTTP outcome into a response: a status, an optional
 * redirect URL and a wait time the server asks for. `onQueryPurchasesResponse` hands a billing
 * purchase query result to the splash screen's UI thread. `then` runs after a Remote Config
 * activation task; on success it empties the fetched-config cache and its file and replaces the
 * A/B experiments.
 */
package app.splash;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.firebase.abt.AbtException;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class NetworkTask implements PurchasesResponseListener, Continuation {

    /**
     * The object the called method works on; a method called with an owner of another type fails
     * with a ClassCastException.
     */
    public final Object owner;

    public NetworkTask(Object owner) {
        this.owner = owner;
    }

    /**
     * Needs a CctTransportBackend owner and an HttpRequest argument. Returns 500 when the host
     * can't be reached and 400 when writing the body fails. A 301, 302 or 307 returns its code
     * with the Location URL. Any other non-200 code returns that code alone. A 200 returns the
     * wait time parsed from the body.
     */
    public Object sendRequest(Object request) throws IOException {
        transport.CctTransportBackend backend = (transport.CctTransportBackend) this.owner;
        transport.CctTransportBackend.HttpRequest httpRequest = (transport.CctTransportBackend.HttpRequest) request;
        // Fails fast with a NullPointerException when the owner is null.
        backend.getClass();
        Logging.i("CctTransportBackend", "Making request to: %s", httpRequest.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) httpRequest.url.openConnection();
        // The connect timeout is fixed at 30000 ms, that is 30 seconds, while the read timeout
        // comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so a 301, 302 or 307 reaches the branch below and the
        // caller gets the Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        // This header matches the body, which is written through a GZIPOutputStream below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = httpRequest.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            // Opening the output stream makes the connection, so an unreachable or unresolved host
            // fails here and maps to 500.
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    DataEncoder dataEncoder = backend.dataEncoder;
                    BatchedLogRequest batchedRequest = httpRequest.requestBody;
                    encoders.JsonDataEncoder jsonEncoder = (encoders.JsonDataEncoder) dataEncoder;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    encoders.JsonDataEncoderBuilder encoderConfig = jsonEncoder.builder;
                    // JSON text is written straight into the gzip stream through the buffered
                    // writer, using the object and value encoders and the null-handling setting
                    // held by the encoder builder.
                    encoders.JsonValueObjectEncoderContext encoderContext = new encoders.JsonValueObjectEncoderContext(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                    encoderContext.add(batchedRequest, false);
                    encoderContext.close();
                    // The BufferedWriter is never closed itself, so this flush is what moves its
                    // buffered text into the gzip stream before that stream is closed and
                    // finished.
                    encoderContext.jsonWriter.flush();
                } catch (Throwable writeError) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                // Closing the gzip stream writes its trailer, so the body is complete only after
                // this line.
                gZIPOutputStream.close();
            } catch (Throwable streamError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new transport.CctTransportBackend.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new transport.CctTransportBackend.HttpResponse(400, null, 0L);
        }
        // This read is outside the catches above, so an IOException here reaches the caller
        // instead of being mapped to a status.
        int responseCode = httpURLConnection.getResponseCode();
        Logging.i("CctTransportBackend", "Status Code: %d", Integer.valueOf(responseCode));
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        transport.CctTransportBackend.HttpResponse response;
        // Only the three redirect codes take the else branch; for example, a 308 falls through and
        // returns its code with no URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Error codes such as 404 or 503 return with a wait of 0 and leave the response body
            // unread.
            if (responseCode != 200) {
                response = new transport.CctTransportBackend.HttpResponse(responseCode, null, 0L);
            } else {
                InputStream inputStream = httpURLConnection.getInputStream();
                try {
                    // The body is decompressed only when the server marks it gzip; otherwise the
                    // raw stream is parsed.
                    InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                    try {
                        // The JSON body is parsed into a LogResponse, and only its next-request
                        // wait in milliseconds is kept.
                        response = new transport.CctTransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream2))).getNextRequestWaitMillis());
                    } catch (Throwable readError) {
                        if (inputStream2 != null) {
                            try {
                                inputStream2.close();
                            } catch (Throwable closeError) {
                                readError.addSuppressed(closeError);
                            }
                        }
                        throw readError;
                    }
                    if (inputStream2 != null) {
                        inputStream2.close();
                    }
                } catch (Throwable streamError) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            streamError.addSuppressed(closeError);
                        }
                    }
                    throw streamError;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } else {
            // The redirect URL is built from the Location header, with a wait of 0.
            response = new transport.CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        return response;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.owner;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (splashActivity.isActive()) {
            splashActivity.runOnUiThread(new PurchaseCheckRunnable(billingResult, list, splashActivity));
        }
    }

    @Override
    public Object then(Task task) {
        boolean activated;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.owner;
        remoteConfig.getClass();
        if (!task.isSuccessful()) {
            activated = false;
        } else {
            ConfigCacheClient cacheClient = remoteConfig.fetchedConfigsCache;
            // The cached task is reset to a finished null result under the cache client's lock, so
            // later reads see an empty fetched cache.
            synchronized (cacheClient) {
                cacheClient.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = cacheClient.storageClient;
            synchronized (storageClient) {
                // Deletes the on-disk file of fetched configs, under the storage client's lock, so
                // the cache stays empty after the in-memory reset.
                storageClient.context.deleteFile(storageClient.fileName);
            }
            if (task.getResult() != null) {
                JSONArray jSONArray = ((ConfigContainer) task.getResult()).abtExperiments;
                // The experiment update is skipped when no A/B testing client is set.
                if (remoteConfig.firebaseAbt != null) {
                    try {
                        List<Map<String, String>> experiments = FirebaseRemoteConfig.toExperimentInfoMaps(jSONArray);
                        remoteConfig.firebaseAbt.replaceAllExperiments(experiments);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        }
        return activated;
    }
}
