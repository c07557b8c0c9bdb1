/*
 * Primitive double stream contract extending i_2, with names mirroring
 * java.util.stream.DoubleStream. Intermediate operations such as distinct, limit, skip, peek and
 * sorted return DoubleStream. boxed and mapToObj lead to Stream. Terminal operations yield a
 * double, a long count, a double array, or j$.util types such as l_2, h_2 and s_2.
 */
package j$.util.stream;

import java.util.function.BiConsumer;
import java.util.function.DoubleBinaryOperator;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;
import java.util.function.ObjDoubleConsumer;
import java.util.function.Supplier;

public interface DoubleStream extends i_2 {
    DoubleStream a();

    j$.util.l_2 average();

    DoubleStream b();

    Stream boxed();

    DoubleStream c(a_2 handler);

    /**
     * Raw-typed three-argument collect: the Supplier creates a container, the ObjDoubleConsumer
     * folds each double into it, and the BiConsumer merges two containers.
     */
    Object collect(Supplier supplier, ObjDoubleConsumer objDoubleConsumer, BiConsumer biConsumer);

    long count();

    DoubleStream distinct();

    j$.util.l_2 findAny();

    j$.util.l_2 findFirst();

    void forEach(DoubleConsumer doubleConsumer);

    void forEachOrdered(DoubleConsumer doubleConsumer);

    boolean h();

    j$.util.s_2 iterator_2();

    DoubleStream limit(long maxSize);

    Stream mapToObj(DoubleFunction doubleFunction);

    j$.util.l_2 max();

    j$.util.l_2 min();

    boolean n();

    LongStream o();

    DoubleStream parallel_3();

    DoubleStream peek(DoubleConsumer doubleConsumer);

    /**
     * This reduce overload starts from a given identity and returns a primitive double; the
     * overload below takes no identity and returns j$.util.l_2.
     */
    double reduce(double identity, DoubleBinaryOperator doubleBinaryOperator);

    j$.util.l_2 reduce(DoubleBinaryOperator doubleBinaryOperator);

    DoubleStream sequential_3();

    DoubleStream skip(long count);

    DoubleStream sorted();

    /**
     * The spliterator is typed as j$.util.F.
     */
    j$.util.F spliterator_2();

    double sum();

    j$.util.h_2 summaryStatistics();

    double[] toArray();

    IntStream u();

    boolean w();
}
