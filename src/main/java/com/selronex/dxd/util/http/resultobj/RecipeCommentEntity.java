/*
 * One comment on a recipe or a share: the commenter's name, the time as text, the comment content
 * and the head picture URL.
 */
package com.selronex.dxd.util.http.resultobj;

public class RecipeCommentEntity {
	private String name;
	private String time;
	private String content;
	private String headPictureUrl;

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getHeadPictureUrl() {
		return headPictureUrl;
	}
}
