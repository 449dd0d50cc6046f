/*
 * Holds one message of up to ten fields, reads it from a nano protobuf input stream and writes it
 * back out. The int d is a presence bitmask: each setter and each parsed scalar sets a bit, and
 * a() and d() emit only fields whose bit is set, while the two float arrays are emitted whenever
 * they are non-empty. d() must count exactly the bytes a() writes. l() resets all state and runs
 * from the constructor; m() copies it.
 */
package com.google.vrtoolkit.cardboard.a;

import com.google.protobuf.nano.j;

public final class b_2 extends com.google.protobuf.nano.j
  implements Cloneable
{
  /**
   * Presence bits: 0x1 e, 0x2 f, 0x4 g, 0x8 h, 0x10 i, 0x20 j, 0x40 k, 0x80 l.
   */
  private int d;
  private String e;
  private String f;
  private float g;
  private float h;
  public float[] a;
  private float j;
  public float[] c;
  private boolean k;
  private int i;
  private int l;

  public b_2 l()
  {
    this.d = 0;
    this.e = "";
    this.f = "";
    this.g = 0.0F;
    this.h = 0.0F;
    this.a = com.google.protobuf.nano.m.c;
    this.i = 0;
    this.j = 0.0F;
    this.c = com.google.protobuf.nano.m.c;
    this.k = false;
    // l starts at 1, not 0, but its presence bit stays clear, so it is not written until set.
    this.l = 1;
    this.b = -1;
    return this;
  }

  public b_2 m()
  {
    b_2 copy;
    try
    {
      copy = (b_2)super.e();
    }
    catch (CloneNotSupportedException ex) {
      throw new AssertionError(ex);
    }
    // The shallow copy from super.e() would share the arrays, so non-empty ones are cloned and
    // changing the copy leaves this message alone; empty arrays keep the same reference.
    if ((this.a != null) && (this.a.length > 0)) {
      copy.a = ((float[])this.a.clone());
    }
    if ((this.c != null) && (this.c.length > 0)) {
      copy.c = ((float[])this.c.clone());
    }
    return copy;
  }

  public void a(com.google.protobuf.nano.b_2 output)
    throws com.google.protobuf.nano.c
  {
    if ((this.d & 0x1) != 0) {
      output.a(1, this.e);
    }
    if ((this.d & 0x2) != 0) {
      output.a(2, this.f);
    }
    if ((this.d & 0x4) != 0) {
      output.a(3, this.g);
    }
    if ((this.d & 0x8) != 0) {
      output.a(4, this.h);
    }
    // Field 5 is written packed: tag 42 is field 5 with wire type 2, then the byte length at four
    // bytes per float, then the raw values.
    if ((this.a != null) && (this.a.length > 0))
    {
      int i = this.a.length * 4;

      output.e(42);
      output.e(i);
      for (int index = 0; index < this.a.length; index++)
        output.a(this.a[index]);
    }
    if ((this.d & 0x20) != 0) {
      output.a(6, this.j);
    }
    if ((this.c != null) && (this.c.length > 0))
    {
      int i = this.c.length * 4;

      output.e(58);
      output.e(i);
      for (int index = 0; index < this.c.length; index++)
        output.a(this.c[index]);
    }
    if ((this.d & 0x40) != 0) {
      output.a(10, this.k);
    }
    // Field 11 is written after field 10 although its bit is 0x10, so output runs in field-number
    // order, not bit order.
    if ((this.d & 0x10) != 0) {
      output.a(11, this.i);
    }
    if ((this.d & 0x80) != 0)
      output.a(12, this.l);
    super.a(output);
  }

  protected int d() {
    int i = super.d();

    if ((this.d & 0x1) != 0) {
      i += com.google.protobuf.nano.b_2.b(1, this.e);
    }
    if ((this.d & 0x2) != 0) {
      i += com.google.protobuf.nano.b_2.b(2, this.f);
    }
    if ((this.d & 0x4) != 0) {
      i += com.google.protobuf.nano.b_2.b(3, this.g);
    }
    if ((this.d & 0x8) != 0) {
      i += com.google.protobuf.nano.b_2.b(4, this.h);
    }
    // Must match a(): one tag byte, the size of the length prefix and four bytes per float; for
    // example 3 floats add 12 + 1 + f(12).
    if ((this.a != null) && (this.a.length > 0))
    {
      int j = this.a.length * 4;
      i += j;
      i += 1;
      i += com.google.protobuf.nano.b_2.f(j);
    }
    if ((this.d & 0x20) != 0) {
      i += com.google.protobuf.nano.b_2.b(6, this.j);
    }
    if ((this.c != null) && (this.c.length > 0))
    {
      int k = this.c.length * 4;
      i += k;
      i += 1;
      i += com.google.protobuf.nano.b_2.f(k);
    }
    if ((this.d & 0x40) != 0) {
      i += com.google.protobuf.nano.b_2.b(10, this.k);
    }
    if ((this.d & 0x10) != 0) {
      i += com.google.protobuf.nano.b_2.b(11, this.i);
    }
    if ((this.d & 0x80) != 0) {
      i += com.google.protobuf.nano.b_2.b(12, this.l);
    }
    return i;
  }

  public b_2 b(com.google.protobuf.nano.a_2 input)
  {
    while (true)
    {
      // Each tag is the field number shifted left three bits plus the wire type; for example 29 is
      // field 3 with wire type 5 (32-bit) and 10 is field 1 with wire type 2.
      int tag = input.a();

      switch (tag)
      {
      // Tag 0 means the input has ended, so the message is returned as parsed.
      case 0:
        return this;
      case 10:
        this.e = input.f();
        this.d |= 1;
        break;
      case 18:
        this.f = input.f();
        this.d |= 2;
        break;
      case 29:
        this.g = input.c();
        this.d |= 4;
        break;
      case 37:
        this.h = input.c();
        this.d |= 8;
        break;
      // Packed values are appended after any already held, so repeated occurrences concatenate:
      // with 2 floats held and a length of 8, count is 2, merged has 4 slots and indices 2 and 3
      // are filled.
      case 42:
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
      // Unpacked form of field 5: count sizes the array, the loop drops the repeated tag read
      // between values, and the last value is read with no tag after it so the outer loop reads
      // the next tag itself.
      case 45:
      {
        // unpacked floats, one tag per value
        int count = com.google.protobuf.nano.m.b(input, 45);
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
      case 53:
        this.j = input.c();
        this.d |= 32;
        break;
      case 58:
      {
        // packed floats
        int length = input.g();
        int limit = input.c(length);

        int count = length / 4;
        float[] merged = new float[count + (this.c == null ? 0 : this.c.length)];
        if (this.c != null) {
          System.arraycopy(this.c, 0, merged, 0, this.c.length);
        }
        for (int index = (this.c == null ? 0 : this.c.length); index < merged.length; index++) {
          merged[index] = input.c();
        }
        this.c = merged;
        input.d(limit);
        break;
      }
      case 61:
      {
        // unpacked floats, one tag per value
        int count = com.google.protobuf.nano.m.b(input, 61);
        float[] merged = new float[count + (this.c == null ? 0 : this.c.length)];
        if (this.c != null) {
          System.arraycopy(this.c, 0, merged, 0, this.c.length);
        }
        int index = (this.c == null ? 0 : this.c.length);
        for (; index < merged.length - 1; index++) {
          merged[index] = input.c();
          input.a();
        }
        merged[index] = input.c();
        this.c = merged;
        break;
      }
      case 80:
        this.k = input.e();
        this.d |= 64;
        break;
      // Values outside 0 to 2 are dropped: neither i nor its presence bit changes.
      case 88:
      {
        int value = input.d();
        switch (value)
        {
        case 0:
        case 1:
        case 2:
          this.i = value;
          this.d |= 16;
          break;
        }
        break;
      }
      // Same rule for field 12, with 0 to 3 accepted into l.
      case 96:
      {
        int value = input.d();
        switch (value)
        {
        case 0:
        case 1:
        case 2:
        case 3:
          this.l = value;
          this.d |= 128;
          break;
        default:
          break;
        }
        break;
      }
      // Unknown tags go to m.a; a false result ends parsing and returns what was read so far.
      default:
        if (!com.google.protobuf.nano.m.a(input, tag))
          return this;
      }
    }
  }

  public String a() {
    return this.e;
  }

  /**
   * Null is rejected before anything is stored, so a failed call leaves the message unchanged.
   */
  public b_2 a(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.e = value;
    this.d |= 1;
    return this;
  }

  public String f() {
    return this.f;
  }

  public b_2 b(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.f = value;
    this.d |= 2;
    return this;
  }

  public float g() {
    return this.g;
  }

  public b_2 a(float value) {
    this.g = value;
    this.d |= 4;
    return this;
  }

  public float h() {
    return this.h;
  }

  public b_2 b(float value) {
    this.h = value;
    this.d |= 8;
    return this;
  }

  public int i() {
    return this.i;
  }

  public b_2 a(int value) {
    this.i = value;
    this.d |= 16;
    return this;
  }

  public float j() {
    return this.j;
  }

  public b_2 c(float value) {
    this.j = value;
    this.d |= 32;
    return this;
  }

  public boolean k() {
    return this.k;
  }

  public b_2 a(boolean value) {
    this.k = value;
    this.d |= 64;
    return this;
  }

  public b_2()
  {
    l();
  }

  /**
   * Routes the base-class parse hook to the typed b(); e() and clone() likewise go through m(), so
   * arrays are copied.
   */
  public j a(com.google.protobuf.nano.a_2 input)
  {
    return b(input);
  }

  public j e()
  {
    return m();
  }

  public Object clone() {
    return m();
  }
}
