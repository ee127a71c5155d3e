/*
 * Apart from its Random, this class holds no state; it gathers game helpers for integer sine and
 * cosine, headings between points, box hit tests, and packing values into byte arrays. The sine
 * and cosine give results scaled by 10000, read from a one-degree table. The byte writers return
 * the offset just past what they wrote, and the int[] readers advance offset[0], so calls can be
 * chained across one buffer. Little-endian is the default; methods with Big in their name, and
 * getLong(byte[],int), use big-endian order, so each field must be read with the matching pair. A
 * reversible bit and byte shuffle disguises ints.
 */
package RenveBex;

import android.graphics.Rect;

import java.util.Random;

public class CommonUtil {
	/**
	 * Direction codes returned by Get4Course; they are plain instance fields.
	 */
	public int C_UP = 0;
	public int C_DOWN = 1;
	public int C_LEFT = 2;
	public int C_RIGHT = 3;
	Random random;
	
	public CommonUtil()
	{
		random = new Random();
	}
	
	/**
	 * Returns 0 to val-1; a zero or negative val returns 0 instead of reaching Random.nextInt,
	 * which throws for such bounds.
	 */
	public int rand(int val)
	{
		if(val<=0)
			return 0;
		return random.nextInt(val);
	}
	
	/**
	 * Returns sine times 10000 for a whole-degree angle; negatives are raised by 360 until
	 * non-negative, then reduced mod 360, and each quadrant is mirrored onto SINDAT, so SIN(-30)
	 * becomes 330 and reads -SINDAT[90-60] = -4997.
	 */
	public int SIN(int angle) // 360 - 좌우 , 270 - 위
	{
		while(angle<0)
			angle+=360;

		angle%=360;
		// Multiples of 180 and the exact values at 90 and 270 are settled first, so the table
		// index never reaches 90, which SINDAT does not hold.
		if(angle%180==0)
			return 0;
		else if (angle==90) // 반올림 오차 상쇄로..
			return 10000;
		else if(angle==270)
			return -10000;
		else if (angle>90 && angle<180)
			return SINDAT[90-(angle-90)];
		else if (angle>180 && angle<270)
			return -SINDAT[angle-180];
		else if (angle>270 && angle<360)
			return -SINDAT[90-(angle-270)];

		// Only angles from 1 to 89 reach here and read the table directly.
		return (int) SINDAT[angle];
	}
	
	/**
	 * Returns cosine times 10000 by reading the sine table at the complementary angle: COS(60)
	 * reads SINDAT[30] = 4997 and COS(120) reads -SINDAT[30].
	 */
	public int COS(int angle)
	{
		int ret = 0;

		while(angle<0)
			angle+=360;
		angle%=360;
		
		// Angles 0, 90, 180 and 270 get exact values before the lookups, which cover only 1 to 89.
		if(angle==0)
			ret = 10000; // COS = 1;
		else if(angle%180==90)
			ret = 0;
		else if(angle==180)
			ret = -10000;
		else if (angle>0 && angle<90)
			ret = SINDAT[90-angle];
		else if (angle>90 && angle<180)
			ret = -SINDAT[angle-90];
		else if (angle>180 && angle<270)
			ret = -SINDAT[90-(angle-180)];
		else if (angle>270 && angle<360)
			ret = SINDAT[angle-270];
		
		return ret;
	}
	
	/**
	 * Rounds num up to a power of two from its highest set bit among bits 15 to 0: for 5 (binary
	 * 101) the top bit gives 4, which is below 5, so 8 is returned, while 8 returns 8. Zero, or a
	 * value with no bit set in that range, returns 0.
	 */
	public int GetPowerOf2(int num)
	{
		int ret = 0;
		for(int i=15;i>=0;i--)
		{
			if( ((num>>i)&1) == 1)  // 2 승에 해당하는 자리 
			{
				ret = 1<<i;
				if(ret<num) // 어차피 최상이어야 함. input value / 2 < 2의 i승 < input value 성립
					ret = 1<<(i+1);
				break;
			}
		}	
		
		return ret;
	}
	
	
	/**
	 * Reduces the move from (lastx,lasty) to (x,y) to a direction code by its larger axis, an
	 * equal change on both axes counting as horizontal; y grows downward, so a larger y is C_DOWN.
	 * With no movement the result stays 0, the value of C_UP.
	 */
	public int Get4Course(float x,float y,float lastx,float lasty)
	{
		int course = 0;
		if(Math.abs(y-lasty)>Math.abs(x-lastx))
		{
			if(y>lasty)
				course = C_DOWN;
			else if(y<lasty)
				course = C_UP;
		}
		else
		{
			if(x>lastx)
				course = C_RIGHT;
			else if(x<lastx)
				course = C_LEFT;
		}
		
		return course;		
	}
	 
	
	/**
	 * Width and height go into right and bottom, so Rects filled here carry a size rather than far
	 * edges, which is how InRect and InRectScale read them.
	 */
	public void InsertRect(float x,float y,float w,float h,Rect r)
	{
		r.left = (int)x;
		r.top = (int)y;
		r.right = (int)w;
		r.bottom = (int)h;
	}
	
	/**
	 * Half-open test: left and top are inside, left+right and top+bottom are outside.
	 */
	public boolean InRect(int x,int y,Rect r)
	{
		if(x>=r.left&&x<r.left+r.right&&
			y>=r.top&&y<r.top+r.bottom)
			return true;
		else
			return false;
	}
	 
	/**
	 * Only the size is scaled; the corner stays put, so the box grows right and down.
	 */
	public boolean InRectScale(int x,int y,Rect r,float scale)
	{
		if(x>=r.left&&x<r.left+r.right*scale&&
			y>=r.top&&y<r.top+r.bottom*scale)
			return true;
		else
			return false;
	}
	
	public boolean Crash(Rect r,Rect r1) // child , parent
	{
		return false;
	}
	
	/**
	 * Overlap test with inclusive edges, so touching boxes count: x=0,w=10 and x1=10 collide
	 * because 0+10>=10.
	 */
	public boolean Crash(int x,int y,int w,int h, int x1,int y1,int w1,int h1)
	{
		boolean result = false;
		
		if( (x+w>=x1 && x<=x1+w1 ) && (y+h>=y1 && y<=y1+h1 ))
			result = true;
		 
		return result;		
	}
	
	 
	/**
	 * rand(61) yields 0 to 60, so 150 to 210 is added before wrapping; 300 gives 90 to 150.
	 */
	public int GetBansaAngle(int angle)// angle 각도에서 150~210 랜덤
	{
		return (angle+150+rand(61))%360;
	}

	/**
	 * Returns a whole-degree heading from (x,y) to (tx,ty) with 0 up (smaller y), 90 right, 180
	 * down and 270 left, or -1 when the points coincide. Each octant is linear in the ratio of the
	 * smaller offset to the larger, not an arctangent: rx=10, ry=-20 gives 10*45/20 = 22, and
	 * rx=10, ry=-10 gives 45.
	 */
	public int GetAngle(int x,int y,int tx,int ty)
	{
		int ret = -1;
		int rx = tx-x;
		int ry = ty-y;
		
		if(rx>0) // right
		{
			if(ry<0) // 1 
			{
				if(rx<-ry)  // 당연히 45도 이하여야 한다. 
					ret = rx*45/-ry;
				else // 
					ret = 90-((-ry*45)/rx);
			}
			else if(ry>0) // 4
			{
				if(rx<ry) // 당연히 45도 이하여야 한다. 
					ret = 180-(rx*45/ry);
				else // 
					ret = 90+(ry*45)/rx;
			}
			else // 0 ==> 90
				ret = 90;
		}
		else if (rx<0) // left
		{
			if(ry<0) // 2
			{
				if(-rx<-ry) // rx < 0 ry < 0
					ret = 360-((-rx*45)/-ry);
				else // rx < 0 , ry < 0 -rx < -ry
					ret = 270+((-ry*45)/-rx);
			}
			else if(ry>0)//3 
			{
				if(-rx<ry) // rx< 0 , ry > 0  -rx < ry
					ret = 180+(-rx*45)/ry ;
				else // rx< 0 , ry > 0  -rx > ry
					ret = 270-(ry*45)/-rx;
			}
			else //0 ==> 270
				ret = 270;
		}
		else // rx == 0
		{
			if(ry>0) // 180
				ret = 180; 
			else if(ry<0) // 0
				ret = 0; 
		}
		return ret;
	}
	
	/**
	 * Collision bits are packed row by row, si.wid pixels per row, eight per byte with the lowest
	 * bit first: x=3, y=2, wid=10 gives pixel 23, byte 2, bit 7. Callers must keep x and y inside
	 * the image.
	 */
	public boolean GetStackPix(ImgStack stack,int num,int x,int y)
	{
		int po; 
		int bytenum;
		int bitnum;
		
		StackImage si = stack.si[num]; 
		po = x+(si.wid*y);
		bytenum = po/8;
		bitnum = po%8;
		return ((si.collision[bytenum]>>bitnum)&1)==1?true:false;
	}
	


	/**
	 * Holds 90 entries, degrees 0 to 89; SIN and COS fold every other angle onto it.
	 */
	public short[] SINDAT = new short[]
	{
	     // 각이 1씩증가... 직각 삼각형 기준. 빗변의 길이는 10000.
		0
		,174
		,348
		,523
		,697
		,871
		,1044
		,1218
		,1391
		,1563
		,1735
		,1907
		,2078
		,2248
		,2418
		,2586
		,2755
		,2922
		,3088
		,3254
		,3418
		,3581
		,3744
		,3905
		,4065
		,4224
		,4381
		,4537
		,4692
		,4845
		,4997
		,5148
		,5296
		,5443
		,5589
		,5733
		,5875
		,6015
		,6153
		,6290
		,6425
		,6557
		,6688
		,6817
		,6943
		,7068
		,7190
		,7310
		,7428
		,7544
		,7657
		,7768
		,7877
		,7983
		,8087
		,8188
		,8287
		,8383
		,8477
		,8568
		,8657
		,8743
		,8826
		,8907
		,8985
		,9060
		,9133
		,9202
		,9269
		,9333
		,9394
		,9453
		,9508
		,9561
		,9610
		,9657
		,9701
		,9742
		,9780
		,9814
		,9846
		,9875
		,9901
		,9924
		,9944
		,9961
		,9975
		,9985
		,9993
		,9998
	};

	/**
	 * Lowest byte goes first; the Short, Float and Bool writers below follow the same pattern with
	 * 2, 4 and 1 bytes.
	 */
	public int Int_Byte(byte[] src,int value,int offset)
	{
		src[offset+3]= (byte) ((value>>24)&0xff);
		src[offset+2]= (byte) ((value>>16)&0xff);
		src[offset+1]= (byte) ((value>>8)&0xff);
		src[offset+0]= (byte) ( (value)&0xff ); 
		return  offset+4;
	}

	public int Short_Byte(byte[] src,short value,int offset)
	{
		src[offset+1]= (byte) ((value>>8)&0xff);
		src[offset+0]= (byte)( ((value)&0xff)  ); 
		return offset+2;
	}
	
	public int Float_Byte(byte[] buf,float mVar,int offset)
	{
		// The float travels as its IEEE 754 bit pattern, which getFloat turns back into a float.
		int val = Float.floatToIntBits(mVar);  
		buf[offset+3]=(byte)( (val>>24)&0xff ); 
		buf[offset+2]=(byte)( (val>>16)&0xff );
		buf[offset+1]=(byte)( (val>>8)&0xff );
		buf[offset+0]=(byte)( (val)&0xff );
		return  offset+4;
	}
	
	public int Bool_Byte(byte[] buf,boolean mVar,int offset)
	{
		if(mVar==false)
		{
			buf[offset]=0;
		}
		else
		{
			buf[offset]=1;
		}
		return  offset+1;
	}

	/**
	 * Copies the bytes in the platform default charset with no length prefix or terminator; buf
	 * must have room, and a reader needs the length from elsewhere, such as Str_Len.
	 */
	public int Str_Byte(byte[] buf,String mVar,int offset)
	{
		byte[] tempByte = mVar.getBytes();
		int len = tempByte.length;

		for(int i = 0; i <tempByte.length; i++)
		{
			buf[offset+i]=tempByte[i];
		}
		return offset+len;
	}
	 
	/**
	 * The returned short wraps once offset plus length passes 32767.
	 */
	public short Str_Byte(byte[] buf,String mVar,short offset)
	{
		byte[] tempByte = mVar.getBytes();
		short len =(short)tempByte.length; 

		for(int i = 0; i <tempByte.length; i++)
		{
			buf[offset+i]=tempByte[i];
		}
		
		return (short)(offset+len);
	}
	
	// 4byte int --> length
	public int Str_Len(byte[] buf,String mVar,int offset)
	{
		byte[] tempByte = new byte[mVar.getBytes().length];
		// Only the byte length is written, as a little-endian int; the string's bytes must be
		// written separately.
		int len = mVar.getBytes().length;
		
		buf[offset+3]=(byte)( (len>>24)&0xff );
		buf[offset+2]=(byte)( (len>>16)&0xff );
		buf[offset+1]=(byte)( (len>>8)&0xff );
		buf[offset]=(byte)( (len)&0xff );
		
		return offset+4;
	}

	
	/**
	 * Masking each byte with 0xff stops sign extension from filling the upper bits.
	 */
	public int getInt(byte[] buf,int pos)
	{
		int ret = (((buf[pos + 3] & 0xff) << 24) | ( 
        		                                         (buf[pos + 2] & 0xff) << 16) 
        						 | 
        		                                         ((buf[pos + 1] & 0xff) << 8) 
            					 | 
        		                                         ((buf[pos] & 0xff)));
	                
		return ret;
	}
	public float getFloat(byte[] buf,int pos)
	{
		int val = (((buf[pos + 3] & 0xff) << 24) 
                | 
                ((buf[pos + 2] & 0xff) << 16) 
                | 
                ((buf[pos + 1] & 0xff) << 8) 
                | 
                ((buf[pos] & 0xff)));
		float ret = Float.intBitsToFloat(val);
		return ret;
	}
	/**
	 * offset is a one-element cursor: reading starts at offset[0] and moves it by 4, so
	 * consecutive reads walk a record; the other int[] readers move it by their own size.
	 */
	public int getInt(byte[] buf,int[] offset)
	{
		int ret = (((buf[offset[0]+3] & 0xff) << 24) 
                | 
                ((buf[offset[0]+2] & 0xff) << 16) 
                | 
                ((buf[offset[0]+1] & 0xff) << 8) 
                | 
                ((buf[offset[0]] & 0xff)));
	                
		offset[0]+=4;
		return ret;
	}
	/**
	 * offset is passed by value, so the caller must advance its own position by 2.
	 */
	public short getShort(byte[] buf,int offset)
	{
		short ret = (short)(((buf[offset+1] & 0xff) << 8) 
                    					 | 
                ((buf[offset] & 0xff)));
	                
		offset+=2;
		return ret;
	}
	public float getFloat(byte[] buf,int[] offset)
	{
		int val = (((buf[offset[0]+3] & 0xff) << 24) 
                | 
                ((buf[offset[0]+2] & 0xff) << 16) 
                | 
                ((buf[offset[0]+1] & 0xff) << 8) 
                | 
                ((buf[offset[0]] & 0xff)));
		float ret = Float.intBitsToFloat(val);
		offset[0]+=4;
		return ret;
	}

	/**
	 * Little-endian, unlike getLong(byte[],int), which is big-endian.
	 */
	public long getLong(byte[] buf,int[] offset)
	{
		long ret = (((buf[offset[0]+7] & 0xffL) << 56) 
                | 
                ((buf[offset[0]+6] & 0xffL) << 48) 
                | 
                ((buf[offset[0]+5] & 0xffL) << 40) 
                | 
                ((buf[offset[0]+4] & 0xffL) << 32) 
                | 
                ((buf[offset[0]+3] & 0xffL) << 24) 
                | 
                ((buf[offset[0]+2] & 0xffL) << 16) 
                | 
                ((buf[offset[0]+1] & 0xffL) << 8) 
                | 
                ((buf[offset[0]] & 0xffL)));
		offset[0]+=8;
		return ret;
	}
	/**
	 * Any non-zero byte is true, matching Bool_Byte's 0 and 1.
	 */
	public boolean getBoolean(byte[] dat,int offset)
	{
		boolean ret = false;
		if(dat[offset]==0)
		{
		}
		else
		{
			ret = true;
		}
		return ret;
	}
	public boolean getBoolean(byte[] dat,int[] offset)
	{
		boolean ret = false;
		if(dat[offset[0]]==0)
		{
			offset[0]++;
		}
		else
		{
			ret = true;
			offset[0]++;
		}
		return ret;
	}
	
	public String getStr(byte[] buf,int offset,int len)
	{
		String s = null;
		int t_len = len;
		// The string ends at the first zero within len. With no zero in range all len bytes are
		// used; a zero at the first byte makes t_len 0 and the result is null.
		for(int i=0;i<len;i++)
			if(buf[offset+i]==0){t_len=i;break;}
		
		// Decoded in the default charset; an exception here also yields null.
		try{
		
			s = (t_len>0)?new String(buf,offset,t_len):null; // substring..
			
		}catch(Exception e){s=null;}
		
		
		return s;
	}
	/**
	 * Writes exactly len bytes: the string's bytes cut at len, then zero padding. A string of len
	 * bytes or more leaves no zero, which getStr handles by taking all len bytes; if getBytes
	 * throws, as for a null mVar, the field is zeroed.
	 */
	public int Str2Byte(byte[] buf,String mVar,int offset,int len)  // ->maxlen 사이즈보다 작게 들어감으로서, 나중에 버퍼 클리어시 잔유 데이터의 문제가 없다.
	{
		try{
			byte[] tempByte = mVar.getBytes();
			int byteLen = tempByte.length;
			
			for(int i = 0; i <len; i++)
			{
				if(i<byteLen) buf[offset+i]=tempByte[i];
				else buf[offset+i]=0;
			}
		}catch(Exception e){for(int i = 0; i <len; i++) buf[offset+i]=0;}
			
		return offset+len;
	}
	/**
	 * Keeps only the low 8 bits of each char.
	 */
	public int getInt(char[] buf,int pos)
	{
		int ret = (((buf[pos + 3] & 0xff) << 24) 
                | 
                ((buf[pos + 2] & 0xff) << 16) 
                | 
                ((buf[pos + 1] & 0xff) << 8) 
                | 
                ((buf[pos] & 0xff)));
	                
		return ret;
	}
	
	/**
	 * Straight-line distance between the two points.
	 */
	float GetLengthFloat(float x,float y, float x1,float y1)
	{
		float xgap = Math.abs(x - x1);
		float ygap = Math.abs(y - y1);
		return (float) Math.sqrt((xgap*xgap)+(ygap*ygap));
	}
	
	/**
	 * Degrees from the positive x axis, -180 to 180; unlike GetAngle, 0 points right.
	 */
	float GetAngleFloat(float x,float y,float x1,float y1)
	{
		return (float)(Math.atan2(y1-y,x1-x)*180.0/Math.PI);
	}

	public void SetArray(byte[] array, byte value)
	{
		for(int i=0;i<array.length;i++)
			array[i] = value;
	}
	public void SetArray(int[] array, int value)
	{
		for(int i=0;i<array.length;i++)
			array[i] = value;
	}
	/**
	 * Row and column counts come from array[0], so the array must be rectangular.
	 */
	public void SetArray(int[][] array, int value)
	{
		for(int i=0;i<array.length;i++)
			for(int j=0;j<array[0].length;j++)
				array[i][j] = value;
	}
	public void SetArray(int[][][] array, int value)
	{
		for(int i=0;i<array.length;i++)
			for(int j=0;j<array[0].length;j++)
				for(int k=0;k<array[0][0].length;k++)
					array[i][j][k] = value;
	}
	
	
	
	
	// enc
	public byte GetEncodeData(byte num)
	{
		// Input bits 5,3,7,1,4,2,0,6 become output bits 0 to 7; GetDecodeData inverts this, so
		// 0x01 encodes to 0x40 and 0x40 decodes to 0x01.
		byte[] bit = new byte[8];
		
		bit[0] = (byte) ((num>>5) & 1);
		bit[1] = (byte) ((num>>3) & 1);
		bit[2] = (byte) ((num>>7) & 1);
		bit[3] = (byte) ((num>>1) & 1);
		bit[4] = (byte) ((num>>4) & 1);
		bit[5] = (byte) ((num>>2) & 1);
		bit[6] = (byte) ((num>>0) & 1);
		bit[7] = (byte) ((num>>6) & 1);
		
		return (byte) (
						((bit[7]&1)<<7) |
						((bit[6]&1)<<6) |
						((bit[5]&1)<<5) |
						((bit[4]&1)<<4) |
						((bit[3]&1)<<3) |
						((bit[2]&1)<<2) |
						((bit[1]&1)<<1) |
						((bit[0]&1)<<0) 
						);
	}

	public byte GetDecodeData(byte num)
	{
		// Takes input bits 6,3,5,1,4,0,7,2 for output bits 0 to 7, undoing GetEncodeData.
		byte[] bit = new byte[8];
		
		bit[0] = (byte) ((num>>6) & 1);
		bit[1] = (byte) ((num>>3) & 1);
		bit[2] = (byte) ((num>>5) & 1);
		bit[3] = (byte) ((num>>1) & 1);
		bit[4] = (byte) ((num>>4) & 1);
		bit[5] = (byte) ((num>>0) & 1);
		bit[6] = (byte) ((num>>7) & 1);
		bit[7] = (byte) ((num>>2) & 1);
		
		return (byte) (
						((bit[7]&1)<<7) |
						((bit[6]&1)<<6) |
						((bit[5]&1)<<5) |
						((bit[4]&1)<<4) |
						((bit[3]&1)<<3) |
						((bit[2]&1)<<2) |
						((bit[1]&1)<<1) |
						((bit[0]&1)<<0) 
						);
	}

	/**
	 * Reorders the bytes of num and shuffles each; reading index 4 little-endian puts encoded byte
	 * 1 lowest, then bytes 3, 0 and 2, so GetEncode(1) is 0x00400000.
	 */
	public int GetEncode(int num)
	{
		byte[] dat = new byte[8];

		dat[0] = (byte) ((num>>8)&0xff);
		dat[1] = (byte) ((num>>24)&0xff);
		dat[2] = (byte) ((num)&0xff);
		dat[3] = (byte) ((num>>16)&0xff);
		dat[4] = GetEncodeData(dat[0]);
		dat[5] = GetEncodeData(dat[1]);
		dat[6] = GetEncodeData(dat[2]);
		dat[7] = GetEncodeData(dat[3]);
		
		int ret = getInt(dat,4); 
		return ret;
	}

	/**
	 * Picks input bytes 2, 0, 3 and 1 so each returns to its place after decoding;
	 * GetDecode(0x00400000) gives 1.
	 */
	public int GetDecode(int num)
	{
		byte[] dat = new byte[8];
		dat[0] = (byte) ((num>>16) & 0xff);
		dat[1] = (byte) ((num>>0) & 0xff);
		dat[2] = (byte) ((num>>24) & 0xff);
		dat[3] = (byte) ((num>>8) & 0xff);
		dat[4] = GetDecodeData(dat[0]);
		dat[5] = GetDecodeData(dat[1]);
		dat[6] = GetDecodeData(dat[2]);
		dat[7] = GetDecodeData(dat[3]);
		
		int ret = getInt(dat,4); 
		return ret;
	}

	/**
	 * Big-endian writers put the highest byte first and return the offset after it.
	 */
	public int Int_BigByte(byte[] src,int value,int offset)
	{
		src[offset]= (byte) ((value>>24)&0xff);
		src[offset+1]= (byte) ((value>>16)&0xff);
		src[offset+2]= (byte) ((value>>8)&0xff);
		src[offset+3]= (byte) ( (value)&0xff ); 
		return  offset+4;
	}
	
	public int Short_BigByte(byte[] src,short value,int offset)
	{
		src[offset]= (byte) ((value>>8)&0xff);
		src[offset+1]= (byte)( ((value)&0xff)  ); 
		return offset+2;
	}
	
	public int Float_BigByte(byte[] buf,float mVar,int offset)
	{
		int val = Float.floatToIntBits(mVar);  
		buf[offset]=(byte)( (val>>24)&0xff ); 
		buf[offset+1]=(byte)( (val>>16)&0xff );
		buf[offset+2]=(byte)( (val>>8)&0xff );
		buf[offset+3]=(byte)( (val)&0xff );
		return  offset+4;
	}

	public int Long_BigByte(byte[] buf,long mVar,int offset)
	{
		buf[offset+0]=(byte)( (mVar>>56)&0xffL );
		buf[offset+1]=(byte)( (mVar>>48)&0xffL );
		buf[offset+2]=(byte)( (mVar>>40)&0xffL ); 
		buf[offset+3]=(byte)( (mVar>>32)&0xffL );
		buf[offset+4]=(byte)( (mVar>>24)&0xffL ); 
		buf[offset+5]=(byte)( (mVar>>16)&0xffL );
		buf[offset+6]=(byte)( (mVar>>8)&0xffL );
		buf[offset+7]=(byte)( (mVar)&0xffL );
		return  offset+8;
	}
	
	/**
	 * Big-endian reader for Int_BigByte.
	 */
	public int getBigInt(byte[] buf,int offset)
	{
		int ret = (((buf[offset+0] & 0xff) << 24) 
                | 
                ((buf[offset+1] & 0xff) << 16) 
                | 
                ((buf[offset+2] & 0xff) << 8) 
                | 
                ((buf[offset+3] & 0xff)));
		
		return ret;
	}
	/**
	 * Big-endian reader for Long_BigByte; it moves no cursor.
	 */
	public long getLong(byte[] buf,int offset)
	{
		long ret = (((buf[offset + 0] & 0xffL) << 56) 
                | 
                ((buf[offset + 1] & 0xffL) << 48) 
                | 
                ((buf[offset + 2] & 0xffL) << 40) 
                | 
                ((buf[offset + 3] & 0xffL) << 32) 
                |
                ((buf[offset + 4] & 0xffL) << 24) 
                |
                ((buf[offset + 5] & 0xffL) << 16) 
                |
                ((buf[offset + 6] & 0xffL) << 8) 
                | 
                ((buf[offset + 7] & 0xffL)));
		
		return ret;
	}
	
	public float getBigFloat(byte[] buf,int offset)
	{
		
		BufferReader bf = new BufferReader(buf,offset,4,true);
		return bf.getFloat();
	}
	public double getBigDouble(byte[] buf,int offset)
	{

		BufferReader bf = new BufferReader(buf,offset,8,false);
		return bf.getDouble();
	}
	/**
	 * Big-endian reader for Short_BigByte.
	 */
	public short getBigShort(byte[] buf,int offset)
	{
		short ret = (short)(((buf[offset + 0] & 0xff) << 8) 
                | 
                ((buf[offset + 1] & 0xff)));
		return ret;
	}
}
