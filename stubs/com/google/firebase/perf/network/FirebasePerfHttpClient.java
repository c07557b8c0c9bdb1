// Stand-in for com.google.firebase.perf.network.FirebasePerfHttpClient of firebase-perf
// (com.google.firebase:firebase-perf), which no registry serves. Requests are not measured: the
// client executes the request itself.
package com.google.firebase.perf.network;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

public class FirebasePerfHttpClient {

    private FirebasePerfHttpClient() {
    }

    public static HttpResponse execute(HttpClient httpClient, HttpUriRequest request) throws IOException {
        return httpClient.execute(request);
    }
}
