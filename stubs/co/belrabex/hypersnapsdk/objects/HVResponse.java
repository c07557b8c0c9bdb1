// Stand-in for HVResponse of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK that no
// registry serves: the result of a capture or face-match call. The stand-ins never succeed, so none is
// ever filled in; a default one has no result, headers or image.
package co.belrabex.hypersnapsdk.objects;

import org.json.JSONObject;

import java.util.Map;

public class HVResponse {

    private JSONObject apiResult;
    private Map<String, String> apiHeaders;
    private String imageURI;

    public JSONObject getApiResult() {
        return apiResult;
    }

    public Map<String, String> getApiHeaders() {
        return apiHeaders;
    }

    public String getImageURI() {
        return imageURI;
    }
}
