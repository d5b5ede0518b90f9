/*
 * Builds an IdentifierDtoSerializer around the given serializer, returned as KSerializer<*>.
 */
package app.dto

import kotlinx.serialization.KSerializer

public class SerializerFactory {
  public fun <T0> serializer(typeSerial0: KSerializer<T0>): KSerializer<*> {
    return IdentifierDtoSerializer(typeSerial0)
  }
}
