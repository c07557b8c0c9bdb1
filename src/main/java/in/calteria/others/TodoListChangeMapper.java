package in.calteria.others;

import b.b.d.h;

import c.e.b.i;

import com.calteria.pojo.sku.requests.Product;

import java.util.List;

final class TodoListChangeMapper<T, R> implements h {
	public static final TodoListChangeMapper INSTANCE = new TodoListChangeMapper();

	@Override
	public final Object apply(Object o) {
		// Cast to raw List. Element types are not checked here, only where they are used.
		return apply((List) o);
	}

	public final TodosIntention apply(List<Product> it) {
		i.b(it, "it");
		return new TodosIntention(it);
	}
}
