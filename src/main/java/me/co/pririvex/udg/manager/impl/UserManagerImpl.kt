/*
 * Handles sign-in, profile refresh, photo upload and logout for the current user. Both login paths
 * build an absolute URL from a faculty host, call the auth service, read the username and
 * issue/expiry times from the access token's payload, and save a new User through the repository.
 * refreshUser takes the stored logged-in user, merges in the server profile and saves it again.
 * Login, photo and refresh operations run inside runCatching, so thrown errors come back as a
 * failed Result instead of propagating.
 */
package me.co.pririvex.udg.manager.impl

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.common.util.Base64Utils
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.data.repository.UserRepository
import me.co.pririvex.udg.exception.HandledException
import me.co.pririvex.udg.manager.ConfigManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.model.QrCodeModel
import me.co.pririvex.udg.model.TokenDecoded
import me.co.pririvex.udg.rest.dto.UserPassInputDto
import me.co.pririvex.udg.rest.service.AuthService
import me.co.pririvex.udg.rest.service.DeviceService
import me.co.pririvex.udg.util.stripTrailingSlash
import me.co.pririvex.udg.util.UserUtil
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime

class UserManagerImpl @Inject constructor(
    private val authService: AuthService,
    private val userRepository: UserRepository,
    private val deviceService: DeviceService,
    private val database: UdgDatabase,
    private val preferenceManager: PreferenceManager,
    private val configManager: ConfigManager
) : UserManager {
    override fun getLoggedUser(): Flow<User?> {
        return userRepository.getLoggedUser()
    }

    /**
     * A null field in the profile response keeps the stored value, so a partial profile never
     * blanks existing data. The merged user is then saved back through the repository.
     */
    private suspend fun loadUserDetails(user: User) {
        val response = authService.getProfile()

        user.displayName = response.fullName ?: user.displayName
        user.displayPhoto = response.photo ?: user.displayPhoto
        user.semester = response.semester ?: user.semester
        user.faculty = response.faculty ?: user.faculty
        user.indexNumber = response.indexNumber ?: user.indexNumber
        user.govId = response.umsn ?: user.govId
        user.email = response.email ?: user.email
        user.phoneNumber = response.phone ?: user.phoneNumber

        userRepository.save(user)
    }

    override suspend fun loginUsingCredentials(
        username: String,
        password: String,
        faculty: Faculty
    ): Result<User> {
        return runCatching {

            val udgUrl = resolveAddress(faculty.host, "api/login_check")

            val response = authService.usernameLogin(
                udgUrl,
                UserPassInputDto(username = username, password = password)
            )

            val decoded = decodeToken(response.accessToken)
            val user = User(
                username = decoded.username,
                accessToken = response.accessToken,
                refreshToken = response.refreshToken,
                loggedIn = DateTime.now(),
                tokenIssued = DateTime(decoded.issued * 1000L),
                tokenExpires = DateTime(decoded.expires * 1000L),
                faculty = faculty.alias,
                facultyHost = faculty.host
            )

            userRepository.save(user)

            // This return leaves the whole function with the success result. Any exception thrown
            // before it, from the network call, token decoding or saving, is caught by runCatching
            // and returned as a failure.
            return Result.success(user)
        }
    }

    override suspend fun loginUsingQrCode(qrCode: String): Result<User> {
        return runCatching {
            // The scanned text must be JSON that matches QrCodeModel. Malformed text throws here
            // and ends as a failed Result.
            val request = Json.decodeFromString<QrCodeModel>(qrCode)

            val config = configManager.getConfig()

            // The faculty is matched by alias, ignoring case and surrounding whitespace. If the
            // config is missing or no alias matches, a HandledException is thrown.
            val faculty = config
                ?.configuration
                ?.faculties
                ?.firstOrNull { f ->
                    f.alias.lowercase().trim() == request.acronym.lowercase().trim()
                }
                ?: throw HandledException("Fakultet nije pronađen")

            // The QR token is placed directly into the request path rather than sent in a body.
            val udgUrl = resolveAddress(faculty.host, "api/token/exchange/${request.token}")

            val response = authService.qrLogin(udgUrl)
            val decoded = decodeToken(response.accessToken)

            // Create User instance with auth response and loaded faculty details
            val user = User(
                username = decoded.username,
                accessToken = response.accessToken,
                refreshToken = response.refreshToken,
                loggedIn = DateTime.now(),
                tokenIssued = DateTime(decoded.issued * 1000L),
                tokenExpires = DateTime(decoded.expires * 1000L),
                faculty = faculty.alias,
                facultyHost = faculty.host
            )

            // Save the newly logged in user
            userRepository.save(user)
            return Result.success(user)
        }
    }

    override suspend fun logout() {
        UserUtil.logout(deviceService, database, preferenceManager)
    }

    override suspend fun updatePhoto(bitmap: Bitmap): Result<Any> {
        return runCatching {
            // The bitmap is compressed to JPEG at full quality and sent as the multipart field
            // "file" under a random UUID filename. The use block closes the stream after the
            // upload call returns.
            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

                val filename = "${UUID.randomUUID()}.jpg"
                val imagePart = MultipartBody.Part.createFormData(
                    "file",
                    filename,
                    stream.toByteArray().toRequestBody()
                )

                val response = authService.updateProfilePicture(imagePart)

                Log.d("UPLOAD", response.toString())
            }
        }
    }

    override suspend fun refreshUser(): Result<User?> {
        return runCatching {
            // Only the first value emitted by the flow is read. When no user is logged in, no
            // profile request is made and the result is a success holding null.
            val user = userRepository.getLoggedUser().firstOrNull()

            if (user != null) {
                loadUserDetails(user)
            }

            user
        }
    }

    /**
     * Reads the second dot-separated segment of the token as URL-safe Base64 without padding, then
     * parses it as JSON. A token with fewer than two segments throws IllegalArgumentException,
     * which the calling runCatching turns into a failure.
     */
    private fun decodeToken(token: String): TokenDecoded {

        val splits = token.split('.')

        if (splits.size >= 2) {
            val decodedBytes =
                Base64Utils.decodeUrlSafeNoPadding(splits[1])
            val decodedString = String(decodedBytes, charset("UTF-8"))

            Log.d("DECODED", decodedString)

            return Json.decodeFromString<TokenDecoded>(decodedString)
        } else throw IllegalArgumentException("Access token does not have payload")

    }

    private fun resolveAddress(host: String, suffix: String): String {
        val udgUrl = "${host.stripTrailingSlash()}/$suffix"

        return if (udgUrl.startsWith("http://") || udgUrl.startsWith("https://")) {
            udgUrl
        } else "https://$udgUrl"
    }
}
