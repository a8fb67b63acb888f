/*
 * Opens the system contact-insert screen prefilled with one group member's phone number and name,
 * as a no-argument callback that a member row can invoke.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import me.co.pririvex.udg.data.entity.GroupMember

internal class AddContactAction(
    private val context: Context,
    private val member: GroupMember,
) : Function0<Unit> {
  override fun invoke() {
    val intent = Intent(Intent.ACTION_INSERT)
    intent.type = ContactsContract.RawContacts.CONTENT_TYPE
    intent.putExtra(ContactsContract.Intents.Insert.PHONE, member.phoneNumber)
    intent.putExtra(ContactsContract.Intents.Insert.NAME, member.name)
    // Asks the contacts editor to close once saving completes.
    intent.putExtra("finishActivityOnSaveCompleted", true)
    context.startActivity(intent)
  }
}
