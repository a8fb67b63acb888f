/*
 * kotlinx.serialization serializer that carries a Joda DateTime as a plain JSON string.
 */
package me.co.pririvex.udg.rest.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.DateTime

/**
 * Writes a DateTime as its ISO 8601 string with the offset, and reads it back with DateTime.parse.
 */
object JodaDateTimeSerializer : KSerializer<DateTime> {
    override val descriptor = PrimitiveSerialDescriptor("JodaDateTime", PrimitiveKind.STRING)

    /**
     * toString writes the full ISO form with milliseconds and the value's own offset.
     */
    override fun serialize(encoder: Encoder, value: DateTime) = encoder.encodeString(value.toString())

    /**
     * A string that is not valid ISO 8601 makes DateTime.parse throw, which fails the decode of
     * the whole enclosing object.
     */
    override fun deserialize(decoder: Decoder): DateTime = DateTime.parse(decoder.decodeString())
}
