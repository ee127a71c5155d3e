package RenveBex;

public class FontManagerImage {
	/**
	 * True while the slot holds a texture; GetImageNum hands out only false slots.
	 */
	boolean Loading;
	ImgStack img;
	public FontManagerImage()
	{
		Loading = false;
	}
}
