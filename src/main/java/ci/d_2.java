/*
 * Declares an interface whose 13 methods all take a kotlinx SerialDescriptor. Most also take an
 * element index plus one value: a primitive, a String, or an object paired with its
 * SerializationStrategy. One method takes only the descriptor, and one returns a boolean for a
 * descriptor and index.
 */
package ci;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.SerializationStrategy;

public interface d_2 {
    void B(SerialDescriptor descriptor, int index, short value);

    void C(SerialDescriptor descriptor, int index, double value);

    void D(SerialDescriptor descriptor, int index, long value);

    void c(SerialDescriptor descriptor);

    void l(SerialDescriptor descriptor, int index, char value);

    void n(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value);

    void o(SerialDescriptor descriptor, int index, byte value);

    void p(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value);

    void s(SerialDescriptor descriptor, int index, float value);

    void w(SerialDescriptor descriptor, int index, int value);

    void x(SerialDescriptor descriptor, int index, boolean value);

    void y(SerialDescriptor descriptor, int index, String value);

    boolean z(SerialDescriptor descriptor, int index);
}
