/*
 * Holds a texture id slot and two 8-float direct buffers in native byte order. The vertex buffer
 * is filled from ver; the texture-coordinate buffer is filled from tex or from a caller's array.
 * Only the vertex buffer exists after construction, so setCreateTextureRegion must run before
 * resetTex, setTextureRegion or resetTextureRegion.
 */
package RenveBex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Texture 
{
	//テクスチャのID
	public int ID[] = new int[1];
	//テクスチャの占有領域
	public float texw,texh;
	//テクスチャの頂点バッファ (offset、texcoord[x,y,x,y])
	public float  ver[] = new float[8];
	public float  tex[] = new float[8];
	
	public ByteBuffer bTexBuffer;
	public FloatBuffer fTexBuffer;
	
	
	public ByteBuffer bVerBuffer;
	public FloatBuffer fVerBuffer;
	
	public float x,y,w,h;

	public Texture() 
	{
		//バッファをつくる
		bVerBuffer = ByteBuffer.allocateDirect(32); 
		// 32 bytes hold 8 floats, and the order is set before asFloatBuffer because the float view
		// takes the byte order in effect when it is created.
		bVerBuffer.order(ByteOrder.nativeOrder());
		fVerBuffer = bVerBuffer.asFloatBuffer();
		
		// Stays -1 until an id is stored.
		ID[0] = -1;
	}

	public void Delete()
	{
		bVerBuffer = null;
		bTexBuffer = null;
		fTexBuffer = null;
		fVerBuffer = null;
		ver = null;
		tex = null;
		
	}
	

	public void setCreateTextureRegion()
	{
		//バッファをつくる
		bTexBuffer = ByteBuffer.allocateDirect(32); 
		bTexBuffer.order(ByteOrder.nativeOrder());
		fTexBuffer = bTexBuffer.asFloatBuffer();
		
		
		
		//初期設定
		fTexBuffer.put(tex);
		fTexBuffer.position(0);
	}
	
	
	/*----------------------------------------------------------------------
	testureバッファをリセット
	----------------------------------------------------------------------*/
	public void resetTex ()
	{
		fTexBuffer.rewind();
	}

	/*----------------------------------------------------------------------
	textureバッファをsetする
	----------------------------------------------------------------------*/
	public void setTextureRegion(float tmpTexVer[])
	{
		// tmpTexVer may hold at most 8 floats, or put throws BufferOverflowException; the final
		// rewind leaves the buffer readable from position 0.
		fTexBuffer.rewind();
		fTexBuffer.put(tmpTexVer);
		fTexBuffer.rewind();
	}

	public void setVerticesRegion()
	{
		fVerBuffer.rewind();
		fVerBuffer.put(ver);
		fVerBuffer.rewind();
	}

	/*----------------------------------------------------------------------
	textureバッファをsetする
	----------------------------------------------------------------------*/
	public void resetTextureRegion()
	{
		// Restores the coordinates kept in tex, undoing any earlier setTextureRegion.
		fTexBuffer.rewind();
		fTexBuffer.put(tex);
		fTexBuffer.rewind();
	}
}
