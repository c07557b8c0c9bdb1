/*
 * Base for dependency holders, each built around a shared MapWrapper.
 */
package `in`.calteria.pillion.architecture

abstract class Dependencies(val wrapper: MapWrapper)
