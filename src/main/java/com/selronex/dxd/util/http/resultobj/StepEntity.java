package com.selronex.dxd.util.http.resultobj;

/**
 * One step entry: its number, its text, image and audio strings, and a countdown value.
 */
public class StepEntity {
	private String audio;
	private String imageUrl;
	private int step;
	private String words;
	/**
	 * An int with no unit fixed here. It reads 0 before setCountdown runs, so 0 cannot tell an
	 * unset field from a zero countdown.
	 */
	private int countdown;
	

	/**
	 * @param audio the audio to set
	 */
	public void setAudio(String audio) {
		this.audio = audio;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @param step the step to set
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * @return the audio
	 */
	public String getAudio() {
		return audio;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the step
	 */
	public int getStep() {
		return step;
	}

	/**
	 * @return the words
	 */
	public String getWords() {
		return words;
	}

	/**
	 * @param words the words to set
	 */
	public void setWords(String words) {
		this.words = words;
	}

	/**
	 * @return the countdown
	 */
	public int getCountdown() {
		return countdown;
	}

	/**
	 * @param countdown the countdown to set
	 */
	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	@Override
	public String toString() {
		return "StepEntity{audio='" + audio + "', imageUrl='" + imageUrl
				+ "', step=" + step + ", words='" + words + "', countdown="
				+ countdown + "}";
	}

	
}
