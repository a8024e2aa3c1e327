package com.bin.david.form;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f0900b0;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int clock_fill = 0x7f03003b;
	}
}
