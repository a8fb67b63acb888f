/*
 * Groups an access token, refresh token and faculty host, each of which may be null.
 */
package me.co.pririvex.udg.model

data class UserInfo(val accessToken: String?, val refreshToken: String?, val facultyHost: String?)
