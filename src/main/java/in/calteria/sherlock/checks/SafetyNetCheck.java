/*
 * Runs a SafetyNet attestation and turns its verdict into a SafetyNetResult. perform builds a
 * nonce and sends it with the API key. On success it decodes the returned JWS payload, checks that
 * its nonce matches the one sent, and then ranks the verdict. Every path in the shown code reports
 * through emitter.onSuccess, so callers read failures from the result value, not from onError.
 */
package in.calteria.sherlock.checks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;

import in.calteria.sherlock.Check;
import in.calteria.sherlock.Result;
import in.calteria.sherlock.Sherlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.text.Charsets;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Checks device SafetyNet with Google
 */
public final class SafetyNetCheck implements Check<SafetyNetResult> {
	private final Context context;
	private final String apiKey;
	private final String userId;
	private final String sessionId;

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * Returns 24 random bytes followed by the UTF-8 bytes of data. For data "s1u71000", the nonce
	 * is 24 + 8 = 32 bytes. Returns null if a write throws, and perform maps that to nonceFailure.
	 */
	private byte[] getRequestNonce(final String data) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		byte[] bytes = new byte[24];
		secureRandom.nextBytes(bytes);
		try {
			byteStream.write(bytes);
			byte[] dataBytes = data.getBytes(Charsets.UTF_8);
			Intrinsics.checkNotNullExpressionValue(dataBytes, "this as java.lang.String).getBytes(charset)");
			byteStream.write(dataBytes);
		} catch (IOException e) {
			return null;
		}
		return byteStream.toByteArray();
	}

	@SuppressLint("LogNotTimber")
	private void processFailureResponse(Exception e, SingleEmitter<SafetyNetResult> emitter) {
		String errorString = "";
		if (e instanceof ApiException) {
			// An error occurred when communicating with the SafetyNet API
			ApiException apiException = ((ApiException) e);
			errorString = String.format("Error: %s: %s",
					CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()),
					apiException.getStatusMessage());
			Sherlock.Companion.getTAG();
		} else {
			// A different, unknown error
			errorString = String.format("ERROR! %s", e.getMessage());
			Sherlock.Companion.getTAG();
		}
		// API errors become an apiFailure value rather than an error signal on the Single.
		emitter.onSuccess(SafetyNetResult.Companion.apiFailure(errorString));
	}

	/**
	 * Takes the second dot-separated segment, which is the payload, and decodes it as unpadded
	 * URL-safe Base64. A string with no dot makes parts[1] throw, and processSuccessResponse
	 * catches that.
	 */
	private static String decodeJwsPayload(final String jws) {
		String[] parts = jws.split("\\.");
		byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
		return new String(payload, Charsets.UTF_8);
	}

	private void processSuccessResponse(final String jwsResult, final byte[] nonce, final SingleEmitter<SafetyNetResult> emitter) {
		try {
			JSONObject payload = new JSONObject(decodeJwsPayload(jwsResult));
			// The payload nonce must equal the exact bytes sent, or the result is nonceFailure
			// before any verdict field is read. CTS profile match is tested before basic
			// integrity, so a payload with both set to true reports ctsPassed.
			if (!Arrays.equals(nonce, Base64.decode(payload.optString("nonce"), Base64.DEFAULT))) {
				// The verdict was not made for this request's nonce
				emitter.onSuccess(SafetyNetResult.Companion.nonceFailure());
			} else if (payload.has("ctsProfileMatch") && payload.getBoolean("ctsProfileMatch")) {
				// SUCCESS - CTS profile matched
				emitter.onSuccess(SafetyNetResult.Companion.ctsPassed());
			} else if (payload.has("basicIntegrity") && payload.getBoolean("basicIntegrity")) {
				// SUCCESS - basic integrity matched
				emitter.onSuccess(SafetyNetResult.Companion.basicIntegrityPassed());
			} else {
				// FAILURE
				emitter.onSuccess(SafetyNetResult.Companion.failed());
			}
		} catch (Exception e) {
			// Any parse error, including a null or malformed JWS, becomes apiFailure with the
			// exception message.
			emitter.onSuccess(SafetyNetResult.Companion.apiFailure("Exception while parsing success response: " + e.getMessage()));
		}
	}

	@Override
	@SuppressLint({"LogNotTimber", "LogConditional"})
	public Single<SafetyNetResult> perform() {
		return Single.create((SingleEmitter<SafetyNetResult> emitter) -> {
			// The timestamp varies the data between calls, and the random prefix varies the nonce
			// even within the same millisecond.
			byte[] nonce = getRequestNonce(sessionId + userId + System.currentTimeMillis());
			if (nonce == null) {
				emitter.onSuccess(SafetyNetResult.Companion.nonceFailure());
				return;
			}

			// The success listener captures this call's nonce, so the verdict is compared against
			// the nonce sent here.
			SafetyNet.getClient(context).attest(nonce, apiKey)
					.addOnSuccessListener((SafetyNetApi.AttestationResponse response) -> {
						// Indicates communication with the service was successful.
						String jwsResult = response.getJwsResult();
						Sherlock.Companion.getTAG();
						processSuccessResponse(jwsResult, nonce, emitter);
					})
					.addOnFailureListener(exception -> processFailureResponse(exception, emitter))
					.addOnCanceledListener(() -> emitter.onSuccess(SafetyNetResult.Companion.cancelled()));
		});
	}

	@Override
	public Result terminated() {
		return Check.DefaultImpls.terminated(this);
	}

	/**
	 * The parameter order differs from the field order: userId comes before sessionId, and apiKey
	 * comes last.
	 */
	public SafetyNetCheck(Context context, String userId, String sessionId, String apiKey) {
		this.context = context;
		this.userId = userId;
		this.sessionId = sessionId;
		this.apiKey = apiKey;

		this.secureRandom = new SecureRandom();
	}

	private final SecureRandom secureRandom;

	public static final String NAME = "safety_net";
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
