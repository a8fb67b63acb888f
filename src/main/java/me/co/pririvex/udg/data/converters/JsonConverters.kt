/*
 * Room type converters that store lists of subject activities, teachers, article files and
 * strings, plus one nullable notification payload, as JSON text columns through the default Json
 * instance. Each class pairs an encode method with the decode method of the same types, and Room
 * picks the pair that matches an entity field. Decoding uses the default strict settings, so
 * stored text with a key the model lacks throws instead of being skipped.
 */
package me.co.pririvex.udg.data.converters

import androidx.room.TypeConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import me.co.pririvex.udg.data.entity.NotificationData
import me.co.pririvex.udg.model.ArticleFile
import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.dto.subject.TeacherDto

/**
 * Lists and the notification payload are stored as JSON text.
 */
class SubjectActivities {

    @TypeConverter
    fun activitiesToJson(activities: List<SubjectActivity>) = Json.encodeToString(activities)

    @TypeConverter
    fun jsonToActivities(json: String) = Json.decodeFromString<List<SubjectActivity>>(json)

}

class TeacherDtoConverter {

    @TypeConverter
    fun teachersToJson(teachers: List<TeacherDto>) = Json.encodeToString(teachers)

    @TypeConverter
    fun jsonToTeachers(json: String) = Json.decodeFromString<List<TeacherDto>>(json)

}

class EntityFilesConverter {

    @TypeConverter
    fun filesToJson(files: List<ArticleFile>) = Json.encodeToString(files)

    @TypeConverter
    fun jsonToFiles(json: String) = Json.decodeFromString<List<ArticleFile>>(json)

}

class StringListConverter {

    @TypeConverter
    fun stringsToJson(strings: List<String>) = Json.encodeToString(strings)

    @TypeConverter
    fun jsonToStrings(json: String) = Json.decodeFromString<List<String>>(json)

}

class NotificationDataConverter {

    @TypeConverter
    fun dataToJson(data: NotificationData?) = data?.let { Json.encodeToString(it) }

    @TypeConverter
    fun jsonToData(json: String?) = json?.let { Json.decodeFromString<NotificationData>(it) }

}
