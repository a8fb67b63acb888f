/*
 * kotlinx.serialization serializer that carries a java.time LocalTime as a plain JSON string.
 */
package me.co.pririvex.udg.rest.serializer

import java.time.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a LocalTime as its ISO string ("08:30", or "08:30:15" with seconds) and parses the same
 * form back.
 */
object LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor = PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)

    /**
     * toString drops zero seconds, so 08:30:00 is written as "08:30". Nonzero fractions of a
     * second are written as well.
     */
    override fun serialize(encoder: Encoder, value: LocalTime) = encoder.encodeString(value.toString())

    /**
     * Both forms parse. A single-digit hour such as "8:30" throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): LocalTime = LocalTime.parse(decoder.decodeString())
}
