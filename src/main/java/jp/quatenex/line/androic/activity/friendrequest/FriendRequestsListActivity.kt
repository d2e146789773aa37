package jp.quatenex.line.androic.activity.friendrequest

import android.app.Activity

/** The list of received friend requests (a plain screen). */
class FriendRequestsListActivity : Activity()
