/*
 * Holds offscreen textures, an image stack, size and buffer IDs, with both IDs starting at -1.
 */
package RenveBex;

public class OffBuffer {

	Texture framebuffer = new Texture();
	Texture renderbuffer = new Texture();
	ImgStack bufferimg = new ImgStack();

	int[] FrameBuffID = new int[1];
	int[] RendBuffID;
	int wid, hei;
	int num;

	//コンストラクタ
	public OffBuffer(){
		FrameBuffID[0] = -1;
		RendBuffID = new int[1];
		RendBuffID[0] = -1;
	}

}
