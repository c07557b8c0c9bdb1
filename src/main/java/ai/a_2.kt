/*
 * Collects top-level factories that return kotlinx.serialization KSerializer values. Accessors
 * hand back serializers from the di package. Builders combine the element, key/value or three
 * serializers passed in into a new composite. The function p adds null handling to a serializer
 * only when its descriptor lacks it. The JvmName annotation sets the JVM class that holds these
 * functions for Java callers. No function here stores state.
 */
@file:JvmName("a_2")

package ai

import di.f_2
import di.g0_2
import di.h0_2
import di.h_2
import di.i_2
import di.l0_2
import di.l1_2
import di.l_2
import di.n0_2
import di.o_2
import di.p1_2
import di.p_2
import di.q1_2
import di.r0_2
import di.r1_2
import di.s0_2
import di.s_2
import di.t0_2
import di.t1_2
import di.v1_2
import di.w1_2
import di.x0_2
import di.x1_2
import di.y1_2
import di.z0_2
import di.z1_2
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.g_2
import kotlin.jvm.internal.k_2
import kotlin.jvm.internal.m0_2
import kotlin.jvm.internal.r_2
import kotlin.jvm.internal.t_2
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import app.util.a0_2
import app.util.w_2
import app.util.x_2
import app.util.y_2

/**
 * Like the other receiver-typed accessors below, this ignores its receiver value and returns the
 * di serializer linked to that receiver type, so the call is chosen by the receiver's static type
 * alone.
 */
public fun w_2.a_2.A(): KSerializer<*> = v1_2

public fun x_2.a_2.B(): KSerializer<*> = w1_2

public fun y_2.a_2.C(): KSerializer<*> = x1_2

public fun a0_2.a_2.D(): KSerializer<*> = y1_2

/**
 * Passes the class object on together with the element serializer, so the built serializer gets
 * the runtime class as well as the serializer for its elements.
 */
public fun a(kClass: KClass<*>, elementSerializer: KSerializer<*>): KSerializer<*> = l1_2(kClass, elementSerializer)

public fun h(elementSerializer: KSerializer<*>): KSerializer<*> = f_2(elementSerializer)

/**
 * j, k and l take the same key and value arguments but build three different di types, so choosing
 * among them chooses the kind of composite, not just its parts.
 */
public fun j(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> = t0_2(keySerializer, valueSerializer)

public fun k(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> = l0_2(keySerializer, valueSerializer)

public fun l(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> = z0_2(keySerializer, valueSerializer)

public fun m(elementSerializer: KSerializer<*>): KSerializer<*> = n0_2(elementSerializer)

/**
 * Forwards to the private overload, keeping the a, b, c serializer order as given.
 */
public fun o(aSerializer: KSerializer<*>, bSerializer: KSerializer<*>, cSerializer: KSerializer<*>): KSerializer<*> = o(aSerializer, bSerializer, cSerializer, t1_2::class)

private fun o(aSerializer: KSerializer<*>, bSerializer: KSerializer<*>, cSerializer: KSerializer<*>, @Suppress("UNUSED_PARAMETER") marker: KClass<*>): KSerializer<*> = t1_2(aSerializer, bSerializer, cSerializer)

// Wraps the serializer unless its descriptor already accepts null.
public fun KSerializer<*>.p(): KSerializer<*> = if (descriptor.isNullable) this else x0_2(this)

public fun Unit.q(): KSerializer<*> = z1_2

public fun kotlin.jvm.internal.d_2.r(): KSerializer<*> = i_2

public fun e_2.s(): KSerializer<*> = l_2

public fun g_2.t(): KSerializer<*> = p_2

public fun k_2.u(): KSerializer<*> = s_2

public fun kotlin.jvm.internal.l_2.v(): KSerializer<*> = di.x_2

public fun r_2.w(): KSerializer<*> = h0_2

public fun t_2.x(): KSerializer<*> = s0_2

public fun kotlin.jvm.internal.l0_2.y(): KSerializer<*> = q1_2

public fun m0_2.z(): KSerializer<*> = r1_2

/**
 * b through n take no receiver and no arguments; each returns one di serializer.
 */
public fun b(): KSerializer<*> = h_2

public fun c(): KSerializer<*> = di.k_2

public fun d(): KSerializer<*> = o_2

public fun e(): KSerializer<*> = di.r_2

public fun f(): KSerializer<*> = di.w_2

public fun g(): KSerializer<*> = g0_2

public fun i(): KSerializer<*> = r0_2

public fun n(): KSerializer<*> = p1_2
