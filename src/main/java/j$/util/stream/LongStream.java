package j$.util.stream;

import java.util.function.BiConsumer;
import java.util.function.LongBinaryOperator;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;
import java.util.function.ObjLongConsumer;
import java.util.function.Supplier;

/**
 * Primitive long stream contract extending i_2, with names mirroring java.util.stream.LongStream.
 * Intermediate operations return LongStream. asDoubleStream converts to DoubleStream, and boxed
 * and mapToObj lead to Stream. Terminal operations yield a long, a count, a long array, or j$.util
 * types such as n_2, j_2 and A.
 */
public interface LongStream extends i_2 {
    LongStream a();

    DoubleStream asDoubleStream();

    j$.util.l_2 average();

    LongStream b();

    Stream boxed();

    LongStream c(a_2 handler);

    /**
     * Raw-typed collect: the Supplier makes a container, the ObjLongConsumer adds each long, and
     * the BiConsumer merges containers.
     */
    Object collect(Supplier supplier, ObjLongConsumer objLongConsumer, BiConsumer biConsumer);

    long count();

    LongStream distinct();

    DoubleStream e();

    j$.util.n_2 findAny();

    j$.util.n_2 findFirst();

    void forEach(LongConsumer longConsumer);

    void forEachOrdered(LongConsumer longConsumer);

    boolean g();

    j$.util.A iterator_2();

    boolean j();

    LongStream limit(long maxSize);

    Stream mapToObj(LongFunction longFunction);

    j$.util.n_2 max();

    j$.util.n_2 min();

    LongStream parallel();

    LongStream peek(LongConsumer longConsumer);

    boolean r();

    /**
     * The identity overload returns a primitive long; the overload below returns j$.util.n_2.
     */
    long reduce(long identity, LongBinaryOperator longBinaryOperator);

    j$.util.n_2 reduce(LongBinaryOperator longBinaryOperator);

    LongStream sequential();

    LongStream skip(long count);

    LongStream sorted();

    j$.util.L spliterator_2();

    long sum();

    j$.util.j_2 summaryStatistics();

    long[] toArray();

    IntStream v();
}
