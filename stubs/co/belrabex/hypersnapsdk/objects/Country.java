// Stand-in for the country setting of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK
// that no registry serves; the app initialises the SDK for India.
package co.belrabex.hypersnapsdk.objects;

public enum Country {
    India
}
