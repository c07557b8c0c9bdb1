/*
 * RxJava mapper that wraps each category list in a PickCategoriesIntention.
 */
package in.calteria.others;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class CategoriesChangeMapper<T, R> implements Function {
	public static final CategoriesChangeMapper INSTANCE = new CategoriesChangeMapper();

	@Override
	public final Object apply(Object o) {
		// Untyped bridge for Function; a non-List argument fails with ClassCastException.
		return apply((List) o);
	}

	public final PickCategoriesIntention apply(List<String> it) {
		// A null list throws here instead of building an intention.
		Intrinsics.checkParameterIsNotNull(it, "it");
		return new PickCategoriesIntention(it);
	}
}
