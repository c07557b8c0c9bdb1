/*
 * Gathers the others form's six input streams into one stream of OthersIntention values. Each
 * input is mapped by its stateless mapper to one intention subtype and shared. All six are then
 * merged, so intentions arrive in emission order no matter which input they came from. The mappers
 * reject null values, so each source must emit non-null items. The constructor takes all six
 * streams and checks each is non-null.
 */
package in.calteria.others;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.calteria.pojo.sku.requests.Product;

import java.util.List;

public final class OthersIntentionGroup implements IntentionsGroup<OthersIntention> {
    private final Observable<List<String>> categoriesChange;
    private final Observable<List<Product>> todoListChange;
    private final Observable<Double> estimatedValueChange;
    private final Observable<RedefinedLocation> pickupLocationChange;
    private final Observable<Boolean> submitFormOnClick;
    private final Observable<Unit> clearPickUpLocationIntention;

    @Override
    public Observable<OthersIntention> intentions() {
        // mergeArray subscribes to all six at once and interleaves their items. An error from any
        // one ends the merged stream, and it completes only after all six complete.
        Observable merged = Observable.mergeArray(new ObservableSource[]{this.categoriesChangeIntention().share(), this.todoListChangeIntention().share(), this.estimatedValueChangeIntention().share(), this.pickupLocationChangeIntention().share(), this.submitFormOnClickChangeIntention().share(),this.clearPickUpLocationIntention().share()});
        Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(\n\t…ationIntention().share())");
        return merged;
    }

    private Observable<PickCategoriesIntention> categoriesChangeIntention() {
        // Every list emitted by the categories source becomes one PickCategoriesIntention.
        Observable mapped = this.categoriesChange.map(CategoriesChangeMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "categoriesChange\n\t\t\t\t.ma…CategoriesIntention(it) }");
        return mapped;
    }

    private Observable<TodosIntention> todoListChangeIntention() {
        Observable mapped = this.todoListChange.map(TodoListChangeMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "todoListChange\n\t\t\t\t.map { TodosIntention(it) }");
        return mapped;
    }

    private Observable<EstimatedValueIntention> estimatedValueChangeIntention() {
        Observable mapped = this.estimatedValueChange.map(EstimatedValueChangeMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "estimatedValueChange\n\t\t\t…matedValueIntention(it) }");
        return mapped;
    }

    private Observable<PickupLocationIntention> pickupLocationChangeIntention() {
        Observable mapped = this.pickupLocationChange.map(PickupLocationChangeMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "pickupLocationChange\n\t\t\t…upLocationIntention(it) }");
        return mapped;
    }

    private Observable<SubmitFormIntention> submitFormOnClickChangeIntention() {
        // Each Boolean becomes a SubmitFormIntention; true and false both produce an intention.
        Observable mapped = this.submitFormOnClick.map(SubmitFormOnClickMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "submitFormOnClick\n\t\t\t\t.m…SubmitFormIntention(it) }");
        return mapped;
    }

    private final Observable<ClearPickupLocationIntention> clearPickUpLocationIntention() {
        // Each Unit tick becomes the single ClearPickupLocationIntention instance.
        Observable mapped = this.clearPickUpLocationIntention.map(ClearPickupLocationMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "clearPickUpLocationInten…PickupLocationIntention }");
        return mapped;
    }

    public OthersIntentionGroup(Observable<List<String>> categoriesChange, Observable<List<Product>> todoListChange, Observable<Double> estimatedValueChange,
                                Observable<RedefinedLocation> pickupLocationChange,
                                Observable<Boolean> submitFormOnClick, Observable<Unit> clearPickUpLocation) {
        Intrinsics.checkParameterIsNotNull(categoriesChange, "categoriesChange");
        Intrinsics.checkParameterIsNotNull(todoListChange, "todoListChange");
        Intrinsics.checkParameterIsNotNull(estimatedValueChange, "estimatedValueChange");
        Intrinsics.checkParameterIsNotNull(pickupLocationChange, "pickupLocationChange");
        Intrinsics.checkParameterIsNotNull(submitFormOnClick, "submitFormOnClick");
        // The message names the field, not the parameter clearPickUpLocation.
        Intrinsics.checkParameterIsNotNull(clearPickUpLocation, "clearPickUpLocationIntention");
        this.categoriesChange = categoriesChange;
        this.todoListChange = todoListChange;
        this.estimatedValueChange = estimatedValueChange;
        this.pickupLocationChange = pickupLocationChange;
        this.submitFormOnClick = submitFormOnClick;
        this.clearPickUpLocationIntention = clearPickUpLocation;
    }
}
