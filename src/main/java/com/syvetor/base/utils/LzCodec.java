/*
 * Compresses and restores byte arrays with an LZ-style scheme. Output starts with a header made by
 * writeHeader and read back through headerSize, getCompressedSize and getDecompressedSize.
 * compress hashes each 3-byte window into 4096 slots and emits literals or match codes grouped
 * under 32-bit flag words. decompress walks the same flag words, rebuilding the hash positions
 * from its own output in MODE_ONE or using back distances in mode 3. Both sides derive the same
 * literalPeak from the original length, after which only literals occur.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

//用于数据压缩的算法
public class LzCodec {
  public static final int MODE_ZERO=0;
  public static final int MODE_LOW=MODE_ZERO;
  public static final int MODE_ONE=1;
  public static final int MODE_HIGH=5;
  public static final int MODE_DEFAULT=MODE_ZERO;

  private static final int HASH_TABLE_SIZE=4096; //哈希表的大小
  private static final int MIN_MATCH_LENGTH=2;
  private static final int MAX_HEADER_FIELD=6;
  private static final int LENGTH_FIELD_SIZE=4;
  private static final int CHUNK_FIELD_SIZE=4;
  /**
   * 1 flag byte plus two 4-byte size fields gives 9 bytes; writeHeader always produces this form.
   */
  private static final int LONG_HEADER_SIZE=(1+LENGTH_FIELD_SIZE+LENGTH_FIELD_SIZE);

  private static final int SHORT_HEADER_SIZE=1;
  /**
   * A power of two, so count & (BUCKET_DEPTH-1) turns a running insert count into a rotating slot
   * 0–15.
   */
  private static final int BUCKET_DEPTH=16; //每个bucket存储的索引数

  //获取数据头部的大小
  static int headerSize(byte[] b){
    /*  首字节 : bit0 是否已压缩, bit1 长头部标志, bit2-3 压缩模式, bit6 固定为1
     *  长头部(9字节) : | 首字节 | 压缩后大小(4字节) | 原始大小(4字节) |
     *  短头部(3字节) : | 首字节 | 压缩后大小(1字节) | 原始大小(1字节) |
     */
    if((b[0]&0x2)==0x2) return LONG_HEADER_SIZE;
    else return (SHORT_HEADER_SIZE+1+LENGTH_FIELD_SIZE-3);
  }

  //bytes to decompress size
  public static long getDecompressedSize(byte[] b){
    // Example: a first byte of 0x47 has bit1 set, so the original size comes from bytes 5–8;
    // without bit1 it is the single byte at offset 2.
    if(headerSize(b)==LONG_HEADER_SIZE)
      return LzCodec.readLittleEndian(b, 5, LENGTH_FIELD_SIZE);
    else return LzCodec.readLittleEndian(b, 2, 1);
  }

  //bytes to compressed size
  public static long getCompressedSize(byte[] b){
    if(headerSize(b)==LONG_HEADER_SIZE)
      return LzCodec.readLittleEndian(b, 1, LENGTH_FIELD_SIZE);
    else return LzCodec.readLittleEndian(b, 1, 1);
  }

  //写入长头部
  private static void writeHeader(byte[] b, int mode, boolean compressed, int orgSize, int compressedSize){
    // For a compressed MODE_ONE block this gives 0x3, then 0x7 after mode<<2, then 0x47 once bit6
    // is set; bit1 is always set here.
    b[0]=(byte)((compressed?1:0)|0x2);

    b[0]=(byte)(mode<<2|b[0]);

    b[0]|=0x40;
    // MODE_ZERO is 0, so this OR leaves the byte as it is.
    b[0]|=MODE_ZERO<<5;
    LzCodec.writeLittleEndian(b, 1, compressedSize, LENGTH_FIELD_SIZE);
    // Offset CHUNK_FIELD_SIZE+1 = 5 puts the original size right after the compressed size at
    // offset 1.
    LzCodec.writeLittleEndian(b, LzCodec.CHUNK_FIELD_SIZE+1, orgSize, LzCodec.LENGTH_FIELD_SIZE);
  }

  /*
   * 数据区由4字节标志字和数据交替组成, 标志字从低位起依次表示后面每项是匹配(1)还是原字节(0)
   * MODE_ONE : 匹配用哈希表下标表示
   *   2 byte : | hash(12 bit) | len-2 (4 bit, 非0) |             len 3-17
   *   3 byte : | len (8 bit) | hash(12 bit) | 0000 |              len 18-255
   * 模式3 : 匹配用距离表示, 距离小于131071
   *   1 byte  : | dist(6 bit)  | '00' |                             len 3, dist 0-63
   *   2 byte  : | dist(14 bit) | '01' |                             len 3, dist 64-16383
   *   2 byte  : | dist(10 bit) | len-3 (4 bit) | '10' |             len 3-18, dist 0-1023
   *   3 byte  : | dist(17 bit) | len-2 (5 bit) | '11' |             len 3-33
   *   4 byte  : | dist(17 bit) | len-3 (8 bit) | '00000' | '11' |   len 34-255
   */

  //数据压缩
  public static byte[] compress(byte[] in, final int mode){ //mode 只支持 MODE_ONE 和 3
    // Working buffer of input length plus 400; the result is trimmed to binIter at the end.
    byte[] compressed=new byte[in.length+400];
    int[] heads=new int[HASH_TABLE_SIZE]; //哈希表里面所保存的值
    byte[] hashLen=new byte[HASH_TABLE_SIZE]; //哈希表里每个值bucket的大小
    // literalPeak is length − 11; positions past it are never matched and are emitted by the tail
    // loop as literals.
    int literalPeak=in.length-MAX_HEADER_FIELD-LENGTH_FIELD_SIZE-1;

    // The mode check comes before the empty-input return, so a bad mode throws even for an empty
    // array.
    if(mode!=MODE_ONE&&mode!=3)
      throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));

    int[][] bucket;
    // MODE_ONE keeps one position per slot; mode 3 keeps 16, replaced in rotation.
    if(mode==MODE_ONE) bucket=new int[HASH_TABLE_SIZE][1];
    else bucket=new int[HASH_TABLE_SIZE][BUCKET_DEPTH];

    // Empty input gives an empty array with no header.
    if(in.length==0) return new byte[0];

    // Data starts at 13: 9 header bytes, then 4 bytes reserved for the first flag word at offset
    // 9.
    int binIter=LONG_HEADER_SIZE+CHUNK_FIELD_SIZE;
    int binFlagPointer=binIter-CHUNK_FIELD_SIZE; //当前标志字的位置

    int lzIter=0, literalStreak=0;
    // Only bit31 is set as a marker; every item shifts the word right and a match also sets bit31,
    // so after 31 items the marker reaches bit0 and the word is full.
    long boolFlag=0x80000000L;
    int temp=0;

    if(lzIter<=literalPeak)
      temp=(int)readLittleEndian(in, lzIter, 3);

    while(lzIter<=literalPeak){
      if((boolFlag&0x1)==1){
        //压缩效果不佳时直接保存未压缩的数据
        if(lzIter>(in.length>>2)*3&&binIter>lzIter-(lzIter>>5)){
          byte[] ret=new byte[in.length+LONG_HEADER_SIZE];
          // The raw form has the compressed bit clear and a compressed-size field of input length
          // + 9.
          writeHeader(ret, mode, false, in.length, in.length+LONG_HEADER_SIZE);
          System.arraycopy(in, 0, ret, LONG_HEADER_SIZE, in.length);
          return ret;
        }

        // Shifting out the marker moves the first item to bit0, and bit31 becomes the decoder's
        // marker, so each stored word holds 31 item bits.
        LzCodec.writeLittleEndian(compressed, binFlagPointer, (boolFlag>>>0x1)|0x80000000L, CHUNK_FIELD_SIZE);
        boolFlag=0x80000000L;
        binFlagPointer=binIter;
        binIter+=CHUNK_FIELD_SIZE;
      }

      if(mode==MODE_ONE){
        // Folds the 24-bit window to 12 bits, e.g. 0x123456 ^ 0x123 = 0x123575, & 0xFFF = 0x575.
        int hashIndex=(temp^(temp>>>0xC))&0xFFF; //hash12
        int previousIndex=bucket[hashIndex][0];

        // heads keeps the last 3-byte value seen in this slot, so hash is 0 only when those exact
        // bytes repeat, not just their hash.
        int hash=heads[hashIndex]^temp;
        heads[hashIndex]=temp;

        // The slot points at the newest position whatever the outcome of the test below.
        bucket[hashIndex][0]=lzIter;

        //if find 3+ continuous repeat char, just compress it
        if(hash==0&&hashLen[hashIndex]!=0&&(lzIter-previousIndex>MIN_MATCH_LENGTH||
                (lzIter==previousIndex+1&&literalStreak>=3&&lzIter>3&&
                        (in[lzIter]==in[lzIter-3] && in[lzIter]==in[lzIter-2] && in[lzIter]==in[lzIter-1] && in[lzIter]==in[lzIter+1] && in[lzIter]==in[lzIter+2])))){

          // Reached when a literal filled this slot before and either the gap exceeds 2 bytes or
          // lzIter sits inside a run of one repeated byte.
          boolFlag=(boolFlag>>>0x1)|0x80000000L;

          int i=lzIter+3;
          // A differing fourth byte gives hashIndex<<4 | 1, where nibble 1 means length 3; slot
          // 0x575 gives 0x5751, stored as 0x51, 0x57.
          if(in[previousIndex+3]!=in[i]){ //只匹配3字节
            int code=(hashIndex<<0x4)|0x1;
            compressed[binIter+0]=(byte)(code>>>0x0);
            compressed[binIter+1]=(byte)(code>>>0x8);
            binIter+=2;
          }else{
            // Capped at 255 because the long form holds the length in one byte.
            int maxLen=in.length-LENGTH_FIELD_SIZE-lzIter+1-1;
            if(maxLen>255) maxLen=255;
            i=4+lzIter;
            // Offsets 4 and 5 are compared before the loop, so maxLen bounds only the bytes after
            // them.
            if(in[previousIndex+i-lzIter]==in[i]){ i++;
              if(in[previousIndex+i-lzIter]==in[i]){ i++;
                while(in[previousIndex+i-lzIter]==in[i]&&i-lzIter<maxLen){
                  i++;
                }
              }
            }
            int len=i-lzIter;
            int code=(hashIndex<<0x4);
            // Lengths up to 17 fit the nibble as len−2. Longer ones take 3 bytes with a zero
            // nibble: len 40 gives (0x28<<16)|0x5750 = 0x285750.
            if(len<=MIN_MATCH_LENGTH+0xF){
              code=(len-MIN_MATCH_LENGTH)|code;
              compressed[binIter+0]=(byte)(code>>>0x0);
              compressed[binIter+1]=(byte)(code>>>0x8);
              binIter+=2;
            }else{
              LzCodec.writeLittleEndian(compressed, binIter, (len<<0x10)|code, 3);
              binIter+=3;
            }
          }
          // Restarts the window after the match; positions inside it are not hashed in this mode.
          temp=(int)readLittleEndian(in, i, 3);
          lzIter=i;
          literalStreak=0;
          continue;
        }else{
          literalStreak++;
          compressed[binIter++]=in[lzIter++];
          hashLen[hashIndex]=(byte)1;
          // Slides the window one byte, bringing in the byte two past the new lzIter as the top
          // byte.
          temp=(temp>>>0x8&0xFFFF)|(in[lzIter+2]&0xFF)<<0x10;
          boolFlag>>>=0x1;
          continue;
        }

      }

      // Mode 3 path, with the window reloaded at each step.
      temp=(int)readLittleEndian(in, lzIter, 3);

      final int maxLen=in.length-LENGTH_FIELD_SIZE-lzIter+1-1>255?255:in.length-LENGTH_FIELD_SIZE-lzIter+1-1;
      // 查表
      int hashIndex=(temp^(temp>>>0xC))&0xFFF;
      //find match from [hashIndex] bucket
      final byte hashLength=hashLen[hashIndex];
      int posHit=0, hitLen=0;
      // hashLen is a byte insert count; 16 and above, including values that wrapped negative,
      // search all 16 entries.
      for(int e=0;e<BUCKET_DEPTH&&(hashLength>e||hashLength<0);e++){
        final int index=bucket[hashIndex][e];//possible match index

        // index < lzIter − 2 keeps the source at least 3 bytes back, and the byte checks rule out
        // other windows with the same hash.
        if((byte)temp==in[index]&&(byte)(temp>>>0x8)==in[index+1]&&(byte)(temp>>>0x10)==in[index+2]&& //3 bytes already match
                index < lzIter - 2){
          int dif;

          for(dif=3;in[index+dif]==in[lzIter+dif]&&dif<maxLen;dif++);

          // Longer wins; on a tie the larger index, which has the shorter distance, wins.
          if(dif>hitLen||dif==hitLen&&index>posHit){
            hitLen=dif;
            posHit=index;
          }
        }
      }
      //after find the longest match, replace the old index
      bucket[hashIndex][hashLength&BUCKET_DEPTH-1]=lzIter;
      // The entry above went to slot count & 15, so after 16 inserts the oldest position is
      // overwritten.
      hashLen[hashIndex]=(byte)(hashLength+1);

      int dist;
      // The distance must stay below 131071 to fit the 17-bit field; otherwise the byte goes out
      // as a literal.
      if(hitLen>=3&&(dist=lzIter-posHit)<131071){

        // Positions inside the match are hashed too, so later searches can start from them.
        for(int m=1;m<hitLen;m++){
          temp=(int)readLittleEndian(in, m+lzIter, 3);
          int h=(temp>>>0xC^temp)&0xFFF;

          final byte iterTemp=hashLen[h]++;
          bucket[h][iterTemp&BUCKET_DEPTH-1]=lzIter+m;
        }
        lzIter+=hitLen;// 更新源数据index

        boolFlag=(boolFlag>>>0x1)|0x80000000L;

        // The low two bits select the form. Examples: len 3, dist 40 gives one byte 0xA0; len 10,
        // dist 500 gives 500<<6 | 7<<2 | 2 = 32030 in two bytes.
        if(hitLen==3&&dist<=63){
          writeLittleEndian(compressed, binIter, dist<<2, 1);
          binIter++;
        }else if(hitLen==3&&dist<=16383){
          writeLittleEndian(compressed, binIter, dist<<2|0x01, 2);
          binIter+=2;
        }else if(hitLen<=18&&dist<=1023){
          writeLittleEndian(compressed, binIter, dist<<6|(hitLen-3)<<2|0x02, 2);
          binIter+=2;
        }else if(hitLen<=33){
          // Because len−2 is at least 1 here, the low 7 bits never equal 0000011, the pattern that
          // marks the 4-byte form below.
          writeLittleEndian(compressed, binIter, (dist<<7)|((hitLen-2)<<0x2)|0x3, 3);
          binIter+=3;
        }else{
          writeLittleEndian(compressed, binIter, (dist<<0xF)|((hitLen-3)<<7)|0x3, 4);
          binIter+=4;
        }

      }else{
        compressed[binIter++]=in[lzIter++];
        boolFlag>>>=0x1;
      }
    } //--------------------------- end of while()
    // Bytes past literalPeak go out as literals, still grouped under flag words.
    while(lzIter<=in.length-1){  //剩余数据直接作为原字节写入
      if((boolFlag&0x1)==1){
        writeLittleEndian(compressed, binFlagPointer, (boolFlag>>>0x1)|0x80000000L, CHUNK_FIELD_SIZE);

        binFlagPointer=binIter;
        boolFlag=0x80000000L;
        binIter+=CHUNK_FIELD_SIZE;
      }
      compressed[binIter++]=in[lzIter++];
      boolFlag>>>=1;
    }
    // Moves the marker down to bit0 so the last, partly used word has the same layout as a full
    // one.
    while((boolFlag&0x1)!=1) {
      boolFlag>>>=0x1;
    }
    writeLittleEndian(compressed, binFlagPointer, (boolFlag>>>0x1)|0x80000000L, CHUNK_FIELD_SIZE);
    // Written last, once binIter is known, into the 9 bytes reserved at the start.
    writeHeader(compressed, mode, true, in.length , binIter);

    byte[] pack=new byte[binIter];
    System.arraycopy(compressed, 0, pack, 0, pack.length);
    return pack;
  }

  //从offset读取length字节的小端数值
  static long readLittleEndian(byte[] buffer, int offset, int length){
    // Example: bytes 0x34, 0x12 with length 2 give 0x1234; length above 8 shifts bits out of the
    // long.
    long value=0;
    for(int i=0;i<length;i++)
      value|=((buffer[offset+i]&0xFFL))<<(i*8);
    return value;
  }
  //写入数据数组,offset = 数组起始位置, length = 数据长度
  static void writeLittleEndian(byte[] buffer, int offset, long value, int length){

    // Only the low length bytes of value are written; higher bits are dropped.
    for(int i=0;i<length;i++)
      buffer[offset+i]=(byte)(value>>>(i*8));

  }

  public static byte[] decompress(byte[] in){
    int ptr=-1, dcpPtr=0, byteLen=0;
    // headerSize reads in[0], so an empty array, as compress returns for empty input, throws here.
    int binIter=headerSize(in);

    byte[] decompressed=new byte[(int)getDecompressedSize(in)];

    int[] heads=new int[HASH_TABLE_SIZE]; //hash table backup index
    byte[] hashLen=new byte[HASH_TABLE_SIZE]; // hashTable backup

    // Same formula as compress applied to the original size, so both sides switch to tail literals
    // at the same position.
    int literalPeak=decompressed.length-MAX_HEADER_FIELD-LENGTH_FIELD_SIZE-1;

    // Only the marker is left, which forces the first flag word to be read on the first pass.
    long boolFlag=1;
    int temp=0, factor=0;

    // Bits 2–3 of the first byte; MODE_HIGH − 2 is 3, so the accepted modes match compress.
    int mode=in[0]>>>0x2&0x3;
    if(!(mode==MODE_ONE||mode==MODE_HIGH-2)){
      throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    boolean isCompressd=(in[0]&0x1)==1;
    if(!isCompressd){ //not compressed
      byte[] nonCompressed= new byte[decompressed.length];
      System.arraycopy(in, headerSize(in), nonCompressed, 0, decompressed.length);
      return nonCompressed;
    }
    while(true){
      // When only the marker remains, the next 4 bytes are a new flag word, and the code
      // look-ahead is reloaded after it.
      if(boolFlag==0x1){
        boolFlag=readLittleEndian(in, binIter, CHUNK_FIELD_SIZE);
        binIter+=CHUNK_FIELD_SIZE;
        if(dcpPtr<=literalPeak){
          if(mode==MODE_ONE)
            temp=(int)readLittleEndian(in, binIter, 3);
          else temp=(int)readLittleEndian(in, binIter, CHUNK_FIELD_SIZE);
        }
      }
      if((boolFlag&0x1)==1){ //匹配项
        boolFlag>>>=1;
        if(mode==MODE_ONE){

          // The top 12 bits of the code select a slot whose stored output position is the copy
          // source.
          factor=heads[(temp>>>0x4)&0xFFF];
          byteLen=temp&0xF;

          // A non-zero nibble is len−2; zero means the length is the third code byte.
          if(byteLen!=0){
            binIter+=2;
            byteLen+=MIN_MATCH_LENGTH;
          }else{
            byteLen=in[2+binIter]&0xFF;
            binIter+=3;
          }
        }else{
          // Low bits 00 give one byte; 10 gives two bytes with a length; 11 gives three bytes, or
          // four when the low 7 bits are 0000011; 01 gives two bytes of length 3.
          if((temp&3)==0x0){
            factor=(((temp&0xFF)>>>0x2));
            binIter+=1;
            byteLen=3;
          }else if((temp&0x2)!=0){
            if((temp&1)==0){ //second bit is 0
              factor=(((temp&0xFFFF)>>>6));
              binIter+=2;
              byteLen=(temp>>>2&0xF)+3;
            }else if((temp&0x7F)!=3){
              factor=((temp>>>7)&0x1FFFF);
              binIter+=3;
              byteLen=(temp>>>2&0x1F)+2;
            }else{
              factor=(temp>>>15);
              binIter+=4;
              byteLen=(temp>>>7&0xFF)+3;
            }
          }else{
            factor=((temp&0xFFFF)>>>2);
            binIter+=2;
            byteLen=3;
          }
          // Mode 3 codes hold a back distance, so the source is that many bytes before dcpPtr.
          factor=dcpPtr-factor;
        }

        // Copying forward one byte at a time lets an overlapping source repeat bytes just written,
        // as in a run.
        decompressed[dcpPtr+0]=decompressed[factor+0];
        decompressed[dcpPtr+1]=decompressed[1+factor];
        decompressed[dcpPtr+3-1]=decompressed[2+factor];

        for(int e=3;e<byteLen;e++){      // copy the all [len] byteOut to current iter
          decompressed[dcpPtr+e]=decompressed[factor+e];
        }

        dcpPtr+=byteLen;

        if(mode==MODE_ONE){
          int m=(int)readLittleEndian(decompressed, ptr+1, 3);
          // Hashes each position from ptr+1 up to the match start with a sliding window m, now
          // that the match has written the bytes those windows need.
          while(ptr<dcpPtr-byteLen){

            ptr++;
            temp=m;
            temp=(temp>>>0xC^temp)&0xFFF;
            hashLen[temp]=1;
            heads[temp]=ptr;
            int tmp=decompressed[ptr+3]&0xFF;

            m=m>>>0x8&0xFFFF|(tmp<<0x10);
          }
          temp=(int)readLittleEndian(in, binIter, CHUNK_FIELD_SIZE-1);
        }else{
          temp=(int)readLittleEndian(in, binIter, CHUNK_FIELD_SIZE);
        }
        // Positions inside the match are skipped, as the encoder skips them.
        ptr=dcpPtr-1;  //保存当前位置到上一个哈希位置
      }else{

        // Past literalPeak only literals remain; flag words are skipped, not read, and resetting
        // to 0x80000000 places the next skip 31 bytes later, matching the encoder's tail.
        if(dcpPtr>literalPeak){ //末尾数据都是原字节
          while(dcpPtr<=decompressed.length-1){
            if(boolFlag==0x1){
              binIter+=CHUNK_FIELD_SIZE;
              boolFlag=0x80000000L;
            }
            decompressed[dcpPtr]=in[binIter];
            dcpPtr++;
            binIter++;
            boolFlag>>>=0x1;

          }
          break;
        }else{
          decompressed[dcpPtr]=in[binIter];
          dcpPtr++;
          binIter++;
          boolFlag>>>=0x1;

          if(mode==MODE_ONE){ temp>>>=0x8;
            // A position is hashed only once its three bytes are in the output, i.e. up to dcpPtr
            // − 3; the rest wait for the next match.
            while(ptr<dcpPtr-3){

              ptr++;
              int h=(int)readLittleEndian(decompressed, ptr, 3);
              h=h^h>>>0xC;
              h=h&0xFFF;
              heads[h]=ptr;
              hashLen[h]=1;
            }
            // Refills the top of the 3-byte look-ahead with the code byte two past binIter.
            final int tmp=(in[binIter+2]&0xFF)<<0x10;
            temp=tmp|(temp&0xFFFF);

          }else{
            // Mode 3 keeps a 4-byte look-ahead, refilling its top two bytes after the shift.
            final int tmp=((in[binIter+2]&0xFF)<<0x10)|((in[binIter+3]&0xFF)<<0x18);
            temp>>>=0x8;
            temp=0xFFFF&temp; temp=temp|tmp;
          }
        }
      }
    }

    return decompressed;}

}
