/*
 * Holds a message of three optional floats and one repeated float field, with the same parse, size
 * and write cycle as b_2: the int c records which scalars were set, f(), h() and j() report those
 * bits, and the array is written whenever it is non-empty. Reading appends to the array, so
 * parsing into a reused instance concatenates values unless k() is called first. k() runs from the
 * constructor and l() copies.
 */
package com.google.vrtoolkit.cardboard.a;

import com.google.protobuf.nano.j;

public final class d extends com.google.protobuf.nano.j
  implements Cloneable
{
  /**
   * Presence bits: 0x1 d (field 1), 0x2 e (field 2), 0x4 f (field 3).
   */
  private int c;
  private float d;
  private float e;
  public float[] a;
  private float f;

  public d k()
  {
    this.c = 0;
    this.d = 0.0F;
    this.e = 0.0F;
    this.f = 0.0F;
    this.a = com.google.protobuf.nano.m.c;
    this.b = -1;
    return this;
  }

  public d l() {
    d copy;
    try {
      copy = (d)super.e();
    }
    catch (CloneNotSupportedException ex) {
      throw new AssertionError(ex);
    }
    // Non-empty arrays are cloned so the copy does not share them with this message.
    if ((this.a != null) && (this.a.length > 0)) {
      copy.a = ((float[])this.a.clone());
    }
    return copy;
  }

  public void a(com.google.protobuf.nano.b_2 output)
    throws com.google.protobuf.nano.c
  {
    if ((this.c & 0x1) != 0) {
      output.a(1, this.d);
    }
    if ((this.c & 0x2) != 0) {
      output.a(2, this.e);
    }
    if ((this.c & 0x4) != 0) {
      output.a(3, this.f);
    }
    // Tag 34 is field 4 with wire type 2; the length is four bytes per float, so 5 floats give a
    // length of 20.
    if ((this.a != null) && (this.a.length > 0))
    {
      output.e(34);
      output.e(this.a.length * 4);
      for (int i = 0; i < this.a.length; i++)
        output.a(this.a[i]);
    }
    super.a(output);
  }

  protected int d() {
    int i = super.d();

    if ((this.c & 0x1) != 0) {
      i += com.google.protobuf.nano.b_2.b(1, this.d);
    }
    if ((this.c & 0x2) != 0) {
      i += com.google.protobuf.nano.b_2.b(2, this.e);
    }
    if ((this.c & 0x4) != 0) {
      i += com.google.protobuf.nano.b_2.b(3, this.f);
    }
    // Counts one tag byte, the length prefix and the payload, matching what a() writes.
    if ((this.a != null) && (this.a.length > 0))
    {
      int j = this.a.length * 4;
      i += j;
      i += 1;
      i += com.google.protobuf.nano.b_2.f(j);
    }
    return i;
  }

  public d b(com.google.protobuf.nano.a_2 input)
  {
    while (true)
    {
      int tag = input.a();

      switch (tag)
      {
      case 0:
        return this;
      // Tags 13, 21 and 29 are fields 1 to 3 with wire type 5 (32-bit).
      case 13:
        this.d = input.c();
        this.c |= 1;
        break;
      case 21:
        this.e = input.c();
        this.c |= 2;
        break;
      case 29:
        this.f = input.c();
        this.c |= 4;
        break;
      // Appends after any floats already held, growing the array by length / 4 slots.
      case 34:
      {
        // packed floats
        int length = input.g();
        int limit = input.c(length);

        int count = length / 4;
        float[] merged = new float[count + (this.a == null ? 0 : this.a.length)];
        if (this.a != null) {
          System.arraycopy(this.a, 0, merged, 0, this.a.length);
        }
        for (int index = (this.a == null ? 0 : this.a.length); index < merged.length; index++) {
          merged[index] = input.c();
        }
        this.a = merged;
        input.d(limit);
        break;
      }
      // Unpacked form of field 4; the tag read between values is discarded, and the last value
      // leaves the next tag for the outer loop.
      case 37:
      {
        // unpacked floats, one tag per value
        int count = com.google.protobuf.nano.m.b(input, 37);
        float[] merged = new float[count + (this.a == null ? 0 : this.a.length)];
        if (this.a != null) {
          System.arraycopy(this.a, 0, merged, 0, this.a.length);
        }
        int index = (this.a == null ? 0 : this.a.length);
        for (; index < merged.length - 1; index++) {
          merged[index] = input.c();
          input.a();
        }
        merged[index] = input.c();
        this.a = merged;
        break;
      }
      // Unknown tag: a false result from m.a stops parsing and returns the message as read so far.
      default:
        if (!com.google.protobuf.nano.m.a(input, tag))
          return this;
      }
    }
  }

  public float a() {
    return this.d;
  }

  /**
   * Reports bit 0x1, which tells a field parsed or set as 0 apart from one that was absent, since
   * a() returns 0 in both cases.
   */
  public boolean f() {
    return (this.c & 0x1) != 0;
  }

  public float g() {
    return this.e;
  }

  public boolean h() {
    return (this.c & 0x2) != 0;
  }

  public float i() {
    return this.f;
  }

  public boolean j() {
    return (this.c & 0x4) != 0;
  }

  public d()
  {
    k();
  }

  public j a(com.google.protobuf.nano.a_2 input)
  {
    return b(input);
  }

  public j e()
  {
    return l();
  }

  public Object clone()
  {
    return l();
  }
}
