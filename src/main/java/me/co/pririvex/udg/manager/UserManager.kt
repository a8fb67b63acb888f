package me.co.pririvex.udg.manager

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.model.Faculty

/**
 * Manager for User.
 */
interface UserManager {
  /** Tries to log user in with faculty credentials. */
  suspend fun loginUsingCredentials(
    username: String,
    password: String,
    faculty: Faculty,
  ): Result<User>

  /** Tries to log user using data present in QR code. */
  suspend fun loginUsingQrCode(qrCode: String): Result<User>

  /** Logs user out. */
  suspend fun logout()
  /**
   * Emits the stored logged-in user and updates when it changes.
   */
  fun getLoggedUser(): Flow<User?>
  /**
   * Result carries no payload type; only success or failure matters.
   */
  suspend fun updatePhoto(bitmap: Bitmap): Result<*>
  suspend fun refreshUser(): Result<User?>
}
