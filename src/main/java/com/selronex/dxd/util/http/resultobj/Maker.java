/*
 * Holds one maker's id, name, photo and resume text, written and read through plain accessors with
 * no validation.
 */
package com.selronex.dxd.util.http.resultobj;

public class Maker {

	private int makerId;
	private String makerName;
	private String makerPhoto;
	private String makerResume;


	public int getMakerId() {
		return makerId;
	}

	public void setMakerId(int makerId) {
		this.makerId = makerId;
	}

	public String getMakerName() {
		return makerName;
	}

	public void setMakerName(String makerName) {
		this.makerName = makerName;
	}

	public String getMakerPhoto() {
		return makerPhoto;
	}

	public void setMakerPhoto(String makerPhoto) {
		this.makerPhoto = makerPhoto;
	}

	public String getMakerResume() {
		return makerResume;
	}

	public void setMakerResume(String makerResume) {
		this.makerResume = makerResume;
	}

	@Override
	public String toString() {
		// makerId is left out, so makers that differ only by id print alike; each '\'' char
		// appends a quote because the left operand is already a String.
		return "Maker{" +
				"makerName='" + makerName + '\'' +
				", makerPhoto='" + makerPhoto + '\'' +
				", makerResume='" + makerResume + '\'' +
				'}';
	}
}
