package in.calteria.others;

import b.b.d.h;
import b.b.n;
import b.b.s;

import c.e.b.i;
import c.u;

import com.calteria.pojo.sku.requests.Product;

import java.util.List;

/**
 * Turns six form input streams into one stream of OthersIntention values, with one intention type
 * per source, so consumers can tell sources apart by class.
 */
public final class OthersIntentionGroup implements IntentionsGroup<OthersIntention> {
    private final n<List<String>> categoriesChange;
    private final n<List<Product>> todoListChange;
    private final n<Double> estimatedValueChange;
    private final n<RedefinedLocation> pickupLocationChange;
    private final n<Boolean> submitFormOnClick;
    private final n<u> clearPickUpLocationIntention;

    @Override
    public n<OthersIntention> intentions() {
        // Every source is shared before merging. A new input needs a field, a constructor
        // argument, a mapper and an entry in this array.
        n merged = n.mergeArray(new s[]{(s)this.categoriesChangeIntention().share(), (s)this.todoListChangeIntention().share(), (s)this.estimatedValueChangeIntention().share(), (s)this.pickupLocationChangeIntention().share(), (s)this.submitFormOnClickChangeIntention().share(),(s)this.clearPickUpLocationIntention().share()});
        i.a(merged, "Observable.mergeArray(\n\t…ationIntention().share())");
        return merged;
    }

    private n<PickCategoriesIntention> categoriesChangeIntention() {
        n mapped = this.categoriesChange.map((h)CategoriesChangeMapper.INSTANCE);
        i.a(mapped, "categoriesChange\n\t\t\t\t.ma…CategoriesIntention(it) }");
        return mapped;
    }

    private n<TodosIntention> todoListChangeIntention() {
        n mapped = this.todoListChange.map((h)TodoListChangeMapper.INSTANCE);
        i.a(mapped, "todoListChange\n\t\t\t\t.map { TodosIntention(it) }");
        return mapped;
    }

    private n<EstimatedValueIntention> estimatedValueChangeIntention() {
        n mapped = this.estimatedValueChange.map((h)EstimatedValueChangeMapper.INSTANCE);
        i.a(mapped, "estimatedValueChange\n\t\t\t…matedValueIntention(it) }");
        return mapped;
    }

    private n<PickupLocationIntention> pickupLocationChangeIntention() {
        n mapped = this.pickupLocationChange.map((h)PickupLocationChangeMapper.INSTANCE);
        i.a(mapped, "pickupLocationChange\n\t\t\t…upLocationIntention(it) }");
        return mapped;
    }

    private n<SubmitFormIntention> submitFormOnClickChangeIntention() {
        n mapped = this.submitFormOnClick.map((h)SubmitFormOnClickMapper.INSTANCE);
        i.a(mapped, "submitFormOnClick\n\t\t\t\t.m…SubmitFormIntention(it) }");
        return mapped;
    }

    /**
     * The emitted value carries nothing. Each emission maps to the single shared
     * ClearPickupLocationIntention instance.
     */
    private final n<ClearPickupLocationIntention> clearPickUpLocationIntention() {
        n mapped = this.clearPickUpLocationIntention.map((h)ClearPickupLocationMapper.INSTANCE);
        i.a(mapped, "clearPickUpLocationInten…PickupLocationIntention }");
        return mapped;
    }

    /**
     * The clearPickUpLocation argument is stored in the clearPickUpLocationIntention field.
     */
    public OthersIntentionGroup(n<List<String>> categoriesChange, n<List<Product>> todoListChange, n<Double> estimatedValueChange,
                                n<RedefinedLocation> pickupLocationChange,
                                n<Boolean> submitFormOnClick, n<u> clearPickUpLocation) {
        i.b(categoriesChange, "categoriesChange");
        i.b(todoListChange, "todoListChange");
        i.b(estimatedValueChange, "estimatedValueChange");
        i.b(pickupLocationChange, "pickupLocationChange");
        i.b(submitFormOnClick, "submitFormOnClick");
        i.b(clearPickUpLocation, "clearPickUpLocationIntention");
        this.categoriesChange = categoriesChange;
        this.todoListChange = todoListChange;
        this.estimatedValueChange = estimatedValueChange;
        this.pickupLocationChange = pickupLocationChange;
        this.submitFormOnClick = submitFormOnClick;
        this.clearPickUpLocationIntention = clearPickUpLocation;
    }
}
