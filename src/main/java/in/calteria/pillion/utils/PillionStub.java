/*
 * Supplies fixed sample data for the ghost partners request and response through one shared
 * instance. getGhostPartnersRequest builds a request, and getGhostPartnersResponse builds a
 * response that carries the same request id and five runners. Runner ids "1" to "5" are paired
 * with the same number passed to getPillionLocations, which returns five points for each runner.
 * Each call builds new request, response and list objects, and no state is kept beyond INSTANCE.
 */
package in.calteria.pillion.utils;

import in.calteria.pillion.bookmyride.http.GetGhostPartnersRequest;
import in.calteria.pillion.bookmyride.http.GetGhostPartnersResponse;
import in.calteria.pillion.bookmyride.http.PillionLocation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class PillionStub {
    /**
     * Sole instance: the private constructor at the end of the class stops outside code from
     * creating others.
     */
    @NotNull
    public static final PillionStub INSTANCE = new PillionStub();

    @NotNull
    public final GetGhostPartnersRequest getGhostPartnersRequest() {
        // The request id is the same literal the response uses, so the sample request and response
        // line up with each other. The last constructor argument is left null.
        return new GetGhostPartnersRequest(
                "some-request-id",
                new PillionLocation(12.971891, 77.641151, 1.0f),
                "some-subtag",
                new GetGhostPartnersRequest.Meta("1"),
                null
        );
    }

    @NotNull
    public final GetGhostPartnersResponse getGhostPartnersResponse() {
        // Wraps the same request id as getGhostPartnersRequest together with the five runners from
        // getRunnerLocations. The runner list is rebuilt on every call.
        return new GetGhostPartnersResponse(
                new GetGhostPartnersResponse.GhostResponseData(
                        "some-request-id",
                        getRunnerLocations()
                )
        );
    }

    private final List<GetGhostPartnersResponse.RunnerData> getRunnerLocations() {
        // Each runner's string id matches the int passed to getPillionLocations, so runner "3"
        // gets the list from case 3. Changing an id here without adding a matching case would give
        // that runner an empty list through the default branch.
        return CollectionsKt.listOf(
                new GetGhostPartnersResponse.RunnerData(
                        "1",
                        getPillionLocations(1)
                ),
                new GetGhostPartnersResponse.RunnerData(
                        "2",
                        getPillionLocations(2)
                ),
                new GetGhostPartnersResponse.RunnerData(
                        "3",
                        getPillionLocations(3)
                ),
                new GetGhostPartnersResponse.RunnerData(
                        "4",
                        getPillionLocations(4)
                ),
                new GetGhostPartnersResponse.RunnerData(
                        "5",
                        getPillionLocations(5)
                )
        );
    }

    private final List<PillionLocation> getPillionLocations(int id) {
        // Each case returns five points. The first point in each list has a larger acc value (23,
        // 258, 156, 199 or 115), and the remaining points use 1.
        switch (id) {
            case 1: {
                return CollectionsKt.listOf(
                        getPillionLocation(12.980040077594033, 77.64081370085478, 23f),
                        getPillionLocation(12.971423624562176, 77.64119558036327, 1f),
                        getPillionLocation(12.96698181839138, 77.64150973409414, 1f),
                        getPillionLocation(12.963445959842364, 77.6416428387165, 1f),
                        getPillionLocation(12.960836345086895, 77.64161232858896, 1f)
                );
            }
            case 2: {
                return CollectionsKt.listOf(
                        getPillionLocation(12.98188532473362, 77.64011263847351, 258f),
                        getPillionLocation(12.981816716285607, 77.63976026326418, 1f),
                        getPillionLocation(12.98180038093805, 77.63934284448624, 1f),
                        getPillionLocation(12.982097357388946, 77.63911787420511, 1f),
                        getPillionLocation(12.98263478911791, 77.63914033770561, 1f)
                );
            }
            case 3: {
                return CollectionsKt.listOf(
                        getPillionLocation(12.984670158321332, 77.6410460472107, 156f),
                        getPillionLocation(12.984906037911873, 77.64163445681334, 1f),
                        getPillionLocation(12.985205624271211, 77.64230702072382, 1f),
                        getPillionLocation(12.985344799490832, 77.64267146587372, 1f),
                        getPillionLocation(12.985534613455789, 77.64313112944365, 1f)
                );
            }
            case 4: {
                return CollectionsKt.listOf(
                        getPillionLocation(12.984354562840316, 77.64009419828653, 199f),
                        getPillionLocation(12.984239889848858, 77.63963084667921, 1f),
                        getPillionLocation(12.983990288054857, 77.63920538127422, 1f),
                        getPillionLocation(12.98376845588354, 77.63869743794203, 1f),
                        getPillionLocation(12.983750813846692, 77.63827465474606, 1f)
                );
            }
            case 5: {
                return CollectionsKt.listOf(
                        getPillionLocation(12.983117986622453, 77.640449590981, 115f),
                        getPillionLocation(12.983092830318489, 77.64015857130289, 1f),
                        getPillionLocation(12.983067347306683, 77.63972003012896, 1f),
                        getPillionLocation(12.983054932505118, 77.63932507485151, 1f),
                        getPillionLocation(12.983319563667441, 77.63907294720411, 1f)
                );
            }
            // Any id outside 1 to 5, including zero or a negative value, yields an empty list
            // rather than an error.
            default: {
                return CollectionsKt.emptyList();
            }
        }
    }

    /**
     * Passes lat, lng and acc straight to the PillionLocation constructor, in the same order the
     * request's location uses.
     */
    private final PillionLocation getPillionLocation(double lat, double lng, float acc) {
        return new PillionLocation(lat, lng, acc);
    }

    private PillionStub() {
    }
}
