package in.calteria.others;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.sku.requests.Product;

import java.util.List;

final class TodoListChangeMapper<T, R> implements Function {
	public static final TodoListChangeMapper INSTANCE = new TodoListChangeMapper();

	@Override
	public final Object apply(Object o) {
		// Untyped bridge for Function; the raw List cast does not check element types.
		return apply((List) o);
	}

	public final TodosIntention apply(List<Product> it) {
		// Rejects a null list; an empty list still yields an intention.
		Intrinsics.checkParameterIsNotNull(it, "it");
		return new TodosIntention(it);
	}
}
