/*
 * Supplies GetAllAddressesLocalDbRepo objects by fetching a ContentResolver from its provider and
 * handing it to newInstance on each get. The static create and newInstance methods let callers
 * build either the factory or a repo without touching a constructor.
 */
package in.calteria.location.usecase;

import android.content.ContentResolver;

import javax.inject.Provider;

public final class GetAllAddressesLocalDbRepo_Factory implements Provider<GetAllAddressesLocalDbRepo> {
  private final Provider<ContentResolver> contentResolverProvider;

  public GetAllAddressesLocalDbRepo_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public GetAllAddressesLocalDbRepo get() {
    // Each call yields a fresh repo; no instance is kept.
    return newInstance(contentResolverProvider.get());
  }

  public static GetAllAddressesLocalDbRepo_Factory create(
      Provider<ContentResolver> contentResolverProvider) {
    return new GetAllAddressesLocalDbRepo_Factory(contentResolverProvider);
  }

  public static GetAllAddressesLocalDbRepo newInstance(ContentResolver contentResolver) {
    return new GetAllAddressesLocalDbRepo(contentResolver);
  }
}
