package viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import chucker.repository.ChuckerRepositories;

public final class LiveDataViewModel extends ViewModel {
    public final LiveData data;

    public final LiveData getData() {
        return this.data;
    }

    /**
     * Ties data to the throwable repository's LiveData for this id once, when the ViewModel is
     * created.
     */
    public LiveDataViewModel(long id) {
        super();
        ChuckerRepositories repositories = ChuckerRepositories.instance$chucker_library_release;
        this.data = repositories.getThrowableRepository().getThrowable(id);
    }
}
