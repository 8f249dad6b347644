/*
 * One comment as a list shows it: the commenter's name and head picture, the comment text, and its
 * time as a string.
 */
package com.selronex.dxd.util.http.resultobj;

public class CommentEntity {
	private String username;
	private String userHeadPicture;
	private String content;
	private String time;

	public String getUsername() {
		return username;
	}

	public String getUserHeadPicture() {
		return userHeadPicture;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
