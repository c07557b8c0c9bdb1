/*
 * ViewModel exposing, as LiveData, the recorded throwable with a given ID from
 * RepositoryProvider's throwable repository; the lookup runs once in the constructor.
 */
package viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.chuckerteam.chucker.internal.data.repository.RepositoryProvider;

public final class LiveDataViewModel extends ViewModel {
    public final LiveData data;

    public final LiveData getData() {
        return this.data;
    }

    public LiveDataViewModel(long id) {
        super();
        RepositoryProvider repositories = RepositoryProvider.INSTANCE;
        this.data = repositories.throwable().getRecordedThrowable(id);
    }
}
