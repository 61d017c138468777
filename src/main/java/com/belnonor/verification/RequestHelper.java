/*
 * Sends three kinds of server request: a POST that starts a flash call, a PUT that confirms a
 * received call, and a POST with device details. Each one builds a fresh client and request
 * through buildPostCall or buildPutCall, which add the app secret, id, signature and an HMAC
 * fingerprint of the body, all read from VerificationSession. Every callback reposts its work
 * through a Handler onto the thread that made the request. A successful start stores the call id
 * and a VerificationCallback2 in the session's request store and arms a countdown and a timeout.
 * checkNumber on that callback cancels both and reports success, and ratifyFlashCall then reports
 * the final outcome. Replies that are not successful are turned into error codes by
 * handleErrorResponse.
 */
package com.belnonor.verification;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import gh.a0_2;
import gh.b0_2;
import gh.u_2;
import gh.w_2;
import gh.y_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RequestHelper {

    /**
     * Content type shared by both call builders for every body.
     */
    public static final u_2 JSON_MEDIA_TYPE = u_2.a_2.b("application/json");

    /**
     * Asynchronously send a POST request.
     */
    private static gh.d_2 buildPostCall(String url, String content, gh.e_2 callback) {
        // A new client is built for each call, using 5000 ms values plus one value taken from the
        // session timeout in seconds. A request sent before startVerification stores a timeout
        // uses whatever the session holds at that point.
        final RequestInterceptor interceptor = new RequestInterceptor();
        w_2.a_2 httpClientBuilder = new w_2.a_2();
        httpClientBuilder.f = false;
        httpClientBuilder.b(5000L, TimeUnit.MILLISECONDS);
        httpClientBuilder.z = hh.c_2.b(5000L, TimeUnit.MILLISECONDS);
        httpClientBuilder.x = hh.c_2.b(VerificationSession.getInstance().getTimeoutSeconds(), TimeUnit.SECONDS);
        httpClientBuilder.a(interceptor);
        w_2 client = new w_2(httpClientBuilder);
        a0_2 body = a0_2.c(JSON_MEDIA_TYPE, content.getBytes());
        // The fingerprint is an HMAC-SHA256 over the exact body string, keyed here with the app's
        // package name. The body must match this string byte for byte when sent.
        String fingerPrint = Utils.hmacSha256Base64(VerificationSession.getInstance().getContext().getPackageName(), content);
        y_2.a_2 requestBuilder = new y_2.a_2();
        requestBuilder.g(url);
        requestBuilder.d("POST", body);
        requestBuilder.c("Verification-App-Secret",VerificationSession.getInstance().getConfig().getAppSecret());
        requestBuilder.c("Verification-App-Id",VerificationSession.getInstance().getConfig().getAppId());
        requestBuilder.c("Verification-App-Signature",VerificationSession.getInstance().getConfig().getSignature());
        requestBuilder.c("Verification-Fingerprint", fingerPrint);
        requestBuilder.c("User-Agent", "BelnonorVerification/1.0");
        // Only POST requests carry this version header.
        requestBuilder.c("version", "1.6.0");
        y_2 request = requestBuilder.b();
        // The callback is handed to the call here. The callers in this class ignore the returned
        // object.
        kh.e_2 call = new kh.e_2(client, request, false);
        call.y(callback);
     return call;
    }

    private static gh.d_2 buildPutCall(String url, String content, gh.e_2 callback) {
        final RequestInterceptor interceptor = new RequestInterceptor();
        w_2.a_2 httpClientBuilder = new w_2.a_2();
        httpClientBuilder.b(5000L, TimeUnit.MILLISECONDS);
        httpClientBuilder.z = hh.c_2.b(5000L, TimeUnit.MILLISECONDS);
        httpClientBuilder.x = hh.c_2.b(VerificationSession.getInstance().getTimeoutSeconds(), TimeUnit.SECONDS);
        httpClientBuilder.f = false;
        httpClientBuilder.a(interceptor);
        w_2 client = new w_2(httpClientBuilder);
        a0_2 body = a0_2.c(JSON_MEDIA_TYPE, content.getBytes());
        // Unlike the POST builder, the PUT fingerprint is keyed with the config's signature digest
        // rather than the package name.
        String fingerPrint = Utils.hmacSha256Base64(VerificationSession.getInstance().getConfig().getSignature(), content);
        y_2.a_2 requestBuilder = new y_2.a_2();
        requestBuilder.g(url);
        requestBuilder.d("PUT", body);
        requestBuilder.c("Verification-App-Secret",VerificationSession.getInstance().getConfig().getAppSecret());
        requestBuilder.c("Verification-App-Id",VerificationSession.getInstance().getConfig().getAppId());
        requestBuilder.c("Verification-App-Signature",VerificationSession.getInstance().getConfig().getSignature());
        requestBuilder.c("Verification-Fingerprint", fingerPrint);
        requestBuilder.c("User-Agent", "BelnonorVerification/1.0");
        y_2 request = requestBuilder.b();
        kh.e_2 call = new kh.e_2(client, request, false);
        call.y(callback);
        return  call;
    }

    public static void requestVerification(final String phoneNumber) {
        // The host can be replaced through the flashcall.host system property. The path uses the
        // account sid from the session config, so the config must be set before this runs.
        String url = System.getProperty("flashcall.host", "https://api.flashcall.example") + "/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/flashcalls";
        // new Handler() binds to the calling thread's Looper. This method must therefore run on a
        // thread that has one, and every callback below runs back on that thread.
        final Handler timeoutHandler = new Handler();
        final Handler handler = new Handler();
        final vc.i_2 gsonHelper = new vc.j_2().a();
        // The country code field holds the serialized result of Utils.collectDeviceInfo(). An
        // empty string stops the request with 813 before any network use.
        String countryCode = gsonHelper.j(Utils.collectDeviceInfo());
        final FlashCallRequest flashCallRequest = new FlashCallRequest(phoneNumber,countryCode);
        if ( flashCallRequest.countryCode.isEmpty()) {
              Log.d("nOTP/1.6.0", "newVerificationRequest: CountryCode empty");
                VerificationCallbacks.notifyFailed(null, 813, "Not able to get Cell Signal/ No country Code returned", flashCallRequest.countryCode);
                return;
      }
        // The connectivity check happens before any call is built, so being offline is reported as
        // 807 without contacting the server.
        if (!Utils.hasInternetAccess(1)) {
           Log.d("nOTP/1.6.0", "newVerificationRequest: Not online");
           VerificationCallbacks.notifyFailed(null, 807, "Network error", null);
           return;
        }
        buildPostCall(url, gsonHelper.j(flashCallRequest), new gh.e_2() {
            @Override
            public void onFailure(gh.d_2 call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("nOTP/1.6.0", "onFailure: Verificationrequest: exception:" + e);
                        VerificationCallbacks.notifyFailed(null, 804, "Not able to establish connection to the server", "");
                    }
                });
            }

            @Override
            public void onResponse(gh.d_2 call, final b0_2 response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When response.e() is false the reply goes to handleFailedResponse.
                        // Otherwise, an unreadable body leaves bodyString null and ends in the 808
                        // branch.
                        if (response.e()) {

                            String bodyString= null;
                            try {
                                bodyString = response.E.m();
                            } catch (IOException e) {
                                Log.d("nOTP/1.6.0", "run: verificationRequest IOException: "+e);
                            }
                            final VerificationResponse verificationResponse = gsonHelper.d(bodyString, VerificationResponse.class);
                            if (verificationResponse != null && verificationResponse.getData() != null) {
                                // The server chooses the timeout. For example, 30000 ms gives
                                // about 30 ticks to Timer.listener at 1000 ms intervals, then a
                                // final tick of 0 from onFinish.
                                final long timeoutTime = verificationResponse.getData().getTimeoutMilliseconds();
                                final CountDownTimer timer = new CountDownTimer(timeoutTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (Timer.listener != null)
                                            Timer.listener.getTimerTick(millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (Timer.listener != null)
                                            Timer.listener.getTimerTick(0);
                                    }
                                };

                                final String requestId = verificationResponse.getData().getFlashCall().getCallId();
                                // The call id is kept in the session's request store and serves as
                                // the requestId for every later report on this call.
                                VerificationSession.getInstance().getRequestStore().setRequestId(requestId);

                                // This is posted with the same delay as the countdown. It reports
                                // "Timeout" for this call unless checkNumber removes it first.
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        VerificationEventLogger.reportFailure(requestId,"Timeout");
                                    }
                                };
                                // The server's maxCallsInWindow becomes the attempt limit that
                                // startVerification reset before the request.
                                CallDisconnector.setMaxAttempts(verificationResponse.getData().getMaxCallsInWindow());
                                VerificationCallbacks.notifyStarted(requestId);
                                final String[] codes = verificationResponse.getData().getPhysicalNumbers();
                                final int digits = verificationResponse.getData().getNumberOfDigits();
                                // Gives the server's physical numbers, the number under
                                // verification and the digit count to whatever reads the session.
                                // checkNumber is the only path here that stops the timers early.
                                VerificationCallback2 callback2 = new VerificationCallback2() {


                                    @Override
                                    public String[] getNumbers() {
                                        return codes;
                                    }

                                    @Override
                                    public String getNumber() {
                                        return phoneNumber;
                                    }



                                    @Override
                                    public int getDigits() {
                                        return digits;
                                    }

                                    @Override
                                    public void checkNumber(String req) {
                                        // The runnable is removed and the timer cancelled first,
                                        // so a late "Timeout" cannot follow the success report.
                                        // The listener then gets a final tick of 0.
                                        timeoutHandler.removeCallbacks(runnable);
                                        timer.cancel();
                                        if (Timer.listener != null)
                                            Timer.listener.getTimerTick(0);
                                        VerificationEventLogger.reportSuccess(requestId,req,digits);
                                    }
                                };
                                // Stored before the timers start, so a call that arrives at once
                                // can already find the session.
                                VerificationSession.getInstance().getRequestStore().setSession(callback2);
                                timer.start();
                                timeoutHandler.postDelayed(runnable, timeoutTime);
                            } else {
                                Log.d("nOTP/1.6.0", "Verificationrequest onResponse: Not successful , Invalid response" + response);
                                VerificationCallbacks.notifyFailed(null, 808, "Error parsing the response / Invalid response from the server. Please report this", null);
                            }
                        } else {
                            handleFailedResponse(response);
                        }
                    }
                });
            }
        });


    }


    /**
     * Confirms a received flash call with a PUT to that call's URL, passing the digit count as a
     * query value. retryCount counts earlier failed attempts, and the caller chooses its start
     * value.
     */
    public static void ratifyFlashCall(final String number, final String requestId, final String token, final int digits, final String appId, final int retryCount) {
        final Handler handler = new Handler();
        RatifyRequest ratifyRequest = new RatifyRequest(number, token, appId);
        final vc.i_2 gsonHelper = new vc.j_2().a();
        String url = System.getProperty("flashcall.host", "https://api.flashcall.example") + "/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/flashcalls/" + requestId + "?NumberOfDigits=" + digits;
        buildPutCall(url, gsonHelper.j(ratifyRequest), new gh.e_2() {
            @Override
            public void onFailure(gh.d_2 call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A connection failure retries after 150 ms with retryCount+1 while
                        // retryCount is below 20. Starting from 0, that allows up to 21 requests;
                        // when the attempt made at 20 fails, the caller gets 804 with this
                        // requestId.
                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(retryCount<20) {
                                    Log.d("nOTP/1.6.0", "run: "+retryCount);
                                    ratifyFlashCall(number, requestId, token, digits, appId,retryCount+1);
                                }else {
                                    VerificationCallbacks.notifyFailed(requestId, 804, "Not able to establish connection to the server", null);
                                    Log.d("nOTP/1.6.0", "onFailure: ratifycallbackrequest: exception:" + e);
                                }
                            }
                        },150);

                    }
                });
            }

            @Override
            public void onResponse(gh.d_2 call, final b0_2 response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.e()) {
                            String bodyString= null;
                        try {
                            bodyString = response.E.m();
                        } catch (IOException e) {
                            Log.d("nOTP/1.6.0", "Exception :"+e.getMessage());
                        }
                        // As in requestVerification, a body that cannot be read leaves bodyString
                        // null and leads to the 808 report below.
                        VerificationResponse verificationResponse = gsonHelper.d(bodyString, VerificationResponse.class);
                            if (verificationResponse == null || verificationResponse.getData() == null) {
                                Log.d("nOTP/1.6.0", "Ratifycallback onResponse: Invalid response" + response);
                                VerificationCallbacks.notifyFailed(requestId, 808, "Error parsing the response / Invalid response from the server. Please report this", null);
                            } else if (verificationResponse.getData().getFlashCall().getStatus().equals("success")) {
                                VerificationCallbacks.notifySuccess(VerificationSession.getInstance().getRequestStore().getSession().getNumber());
                            } else if ((verificationResponse.getData().getFlashCall().getCallStatus() != null) && (verificationResponse.getData().getFlashCall().getCallStatus().equals("busy"))) {
                                Log.d("nOTP/1.6.0", "Ratifycallback onResponse: Phone busy " + response);
                                VerificationCallbacks.notifyFailed(requestId, 812, "Phone might have been busy on another call during verification. Or it's a timeout", null);
                            } else {
                                Log.d("nOTP/1.6.0", "Ratifycallback onResponse: veification timed out" + response);
                                VerificationCallbacks.notifyFailed(requestId, 802, "The BelnonorVerification request has been timed out. Call was not recieved on this phone.", null);
                            }
                        } else {
                            handleFailedResponse(response);
                        }
                    }
                });

            }

        });

    }

    /**
     * Sending device details is best effort: failures and error replies are only logged, and no
     * callback reaches the listener.
     */
    public static void postDeviceInfo(DeviceInfoRequest deviceInfoRequest) {
        final Handler handler = new Handler();
        final vc.i_2 gsonHelper = new vc.j_2().a();
        String url = System.getProperty("flashcall.host", "https://api.flashcall.example") + "/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/devices";
        buildPostCall(url, gsonHelper.j(deviceInfoRequest), new gh.e_2() {
            @Override
            public void onFailure(gh.d_2 call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("nOTP/1.6.0", "onFailure: Deviceinforequest: exception:" + e);
                    }
                });
            }

            @Override
            public void onResponse(gh.d_2 call, final b0_2 response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 409 is not logged, so posting the same details again stays
                        // quiet.
                        if (!response.e() && response.B != 409 /*Conflict*/) {
                            Log.d("nOTP/1.6.0", "onResponse: Not successful " + response);
                        }
                    }
                });
            }
        });
    }


    /**
     * Public entry used by the request and ratify callbacks; it only forwards to
     * handleErrorResponse.
     */
    public static void handleFailedResponse(b0_2 response) {
        handleErrorResponse(response);
    }

    /**
     * Maps response.B to a failure report, always passing null where ratifyFlashCall passes its
     * requestId. 429 and 422 pass the value through as the code with the body text as the message.
     * 451 gives 816, 402 gives 817, 500 and 503 give 806, 401 and 403 give 805, 400 gives 818, and
     * anything else gives 811.
     */
    private static void handleErrorResponse(b0_2 response) {
        switch (response.B) {
            case 429: {
                // Too many requests
                Log.d("nOTP/1.6.0", "onResponse: Request has been throttled!");
                // If reading the body fails, the message stays null but the failure is still
                // reported.
                String cause = null;
                try {
                    cause = response.E.m();
                } catch (IOException e) {
                    Log.d("nOTP/1.6.0","Throttled Exception: " + e);
                }
                VerificationCallbacks.notifyFailed(null, 429, cause, null);
                break;
            }
            case 451: {
                Log.d("nOTP/1.6.0", "onResponse: Service Not available in your region!!.");
                VerificationCallbacks.notifyFailed(null, 816, "Service not available in your region.", null);
                break;
            }
            case 402: {
                Log.d("nOTP/1.6.0", "onResponse: Payment required!!.");
                VerificationCallbacks.notifyFailed(null, 817, "Payment required for service to work.", null);
                break;
            }
            // The body is read only for the log here. A read error is printed and the 806 report
            // still follows.
            case 500: {
                try {
                    Log.d("nOTP/1.6.0", "onResponse: Internal Server Error!!. " + response.E.m());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                VerificationCallbacks.notifyFailed(null, 806, "Server error occured. Please report this", null);
                break;
            }
            case 503: {
                Log.d("nOTP/1.6.0", "onResponse: Server at max Capacity!! server error.");
                VerificationCallbacks.notifyFailed(null, 806, "Server error occured. Please report this", null);
                break;
            }
            case 401:
            case 403: {
                Log.d("nOTP/1.6.0", "onResponse: You are unauthorized or Auth failure occured..Please check your accountSID and auth tokens");
                VerificationCallbacks.notifyFailed(null, 805, "Auth failure error", null);
                break;
            }
            case 400: {
                Log.d("nOTP/1.6.0", "onResponse: Bad Request!!.");
                VerificationCallbacks.notifyFailed(null, 818, "There was an issue making request to the server. Please contact Acme Support", null);
                break;
            }
            case 422: {
                Log.d("nOTP/1.6.0", "onResponse: Invalid number format!");
                String cause = null;
                try {
                    cause = response.E.m();
                } catch (IOException e) {
                    Log.d("nOTP/1.6.0","Exception Unmarshalling invalidnumber: " + e);
                }
                VerificationCallbacks.notifyFailed(null, 422, cause, null);
                break;
            }
            default: {
                Log.d("nOTP/1.6.0", "Verificationrequest onResponse: Not successful " + response);
                Log.e("nOTP/1.6.0", "Error:" + response.A);
                VerificationCallbacks.notifyFailed(null, 811, "Unknown error occured. Please report this", null);
            }
        }
    }

    }
