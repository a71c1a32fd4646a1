import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Canvas that draws the title menu, aircraft select, about, help and splash screens. Each draw
 * method loads its images lazily and keeps them in fields.
 */
public class GameScreen extends Canvas implements Runnable, CommandListener {
	public Image image;
	public boolean stateFlag;
	public Image abus;
	public Image ox;
	public Image[] frameImages = new Image[4];
	public Image waiguanImage2;
	public Image huohai;
	public Image dehen;
	public Image huokai;
	public Image snow2;
	public Image msk;
	public Image mid;
	public Image over;
	public Image myws;
	public Image syao;
	public Image keyIcon;
	public Image cursor4;
	public Image start1;
	public Image yuanquan;
	public Image chunban;
	public Image extraImage;
	public int anim;
	public boolean running = true;
	public Image fontImage;
	public Image fontUtilsiImage;
	public boolean blinkOn;
	private int counter = 0;
	private Image bgpic1Image;
	private Image openingImage;
	private Image bgpic2tuImage;
	private Font hudFont;
	public boolean jia;
	public static Player midiPlayer;
	public boolean isMp3 = true;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Taken from the default font when the screen is built, and drawHelp spaces its lines by this
	 * plus 2.
	 */
	public final int fontHeight = Font.getDefaultFont().getHeight();
	public static int menuIndex = 0;
	public static String menuLeft = "";
	public Image titleImage;
	public static int animTimer = 0;

	private void drawTitle(Graphics g) {
		// This runs on every repaint while isMp3 is set. A loop count of -1 repeats playback
		// indefinitely, and any player exception is ignored so drawing continues.
		if (isMp3) {
			try {
				midiPlayer.setLoopCount(-1);
				midiPlayer.start();
			} catch (Exception e) {
			}
			running = true;
		}
		// Images load once on first use and stay in their fields. If loading fails, the trace is
		// printed and drawing goes on with the field still null.
		try {
			if (titleImage == null) {
				titleImage = Image.createImage("/title.png");
			}
			if (fontUtilsiImage == null) {
				fontUtilsiImage = Image.createImage("/imgjt.png");
			}
			if (fontImage == null) {
				fontImage = Image.createImage("/imgfont.png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 64 is the value of Font.FACE_PROPORTIONAL.
		g.setFont(Font.getFont(64, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setClip(0, 0, this.getWidth(), this.getHeight());
		// 底图
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// 按菜单项从文字图中截取对应的一行显示
		if (!jia) {
			// fontImage is a column of 13-pixel-high labels. The 53x13 clip shows one row, and
			// shifting the image up by 13*k selects row k, so offset -26 shows row 2. Without jia,
			// items 0-4 show rows 0, 1, 2, then row 4 if isMp3 is set or row 3 if not, then row 5.
			switch (menuIndex) {
			case 0:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, Graphics.TOP
								| Graphics.LEFT);
				// Restores the full-screen clip, since later draws would otherwise be cut to the
				// label window.
				g.setClip(0, 0, screenWidth, screenHeight);
				break;
			case 1:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 13, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 2:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 26, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 3:
				if (isMp3) {
					g.setClip((screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0, 53, 13);
					g.drawImage(fontImage, (screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0 - 52, Graphics.TOP
									| Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					break;
				}
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 39, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 4:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 65, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			}
		} else {
			// With jia an extra first item shows row 6 (offset -78), and items 1-5 show the rows
			// that items 0-4 show without jia.
			switch (menuIndex) {
			case 0:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 78, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);
				break;
			case 1:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 2:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 13, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 3:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 26, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 4:
				if (isMp3) {
					g.setClip((screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0, 53, 13);
					g.drawImage(fontImage, (screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0 - 52, Graphics.TOP
									| Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					break;
				}
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 39, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 5:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(fontImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 65, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;

			}
		}

		// Toggles on every repaint, so the side markers appear only on alternate frames.
		blinkOn = !blinkOn;
		if (blinkOn) {
			// fontUtilsiImage holds two 8-pixel glyphs side by side. The left clip shows columns
			// 0-7, and the right one draws the image 8 pixels left of its clip so columns 8-15
			// show. With screenWidth 176 the clips start at x 48 and x 119.
			g.setClip((screenWidth - 53) / 2 - 8 - 1 - 4,
					(screenHeight - 30 - 4) + 0, 8, 13);
			g.drawImage(fontUtilsiImage, (screenWidth - 53) / 2 - 8 - 1 - 4,
					(screenHeight - 30 - 4) + 0, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);

			g.setClip((screenWidth - 53) / 2 + 53 + 1 + 4,
					(screenHeight - 30 - 4) + 0, 8, 13);
			g.drawImage(fontUtilsiImage, (screenWidth - 53) / 2 + 53 + 1 + 4
					- 8, (screenHeight - 30 - 4) + 0, Graphics.TOP
					| Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
	}

	/**
	 * Draws five selectable flags, with a marker on the entry at menuIndex 0-4, its description at
	 * the bottom left, and a two-frame preview to the lower right.
	 */
	private void drawSelectMenu(Graphics g) {
		try {
			if (abus == null)
				abus = Image.createImage("/selectbg.png");

			if (ox == null)
				ox = Image.createImage("/yes.png");

			if (waiguanImage2 == null)
				waiguanImage2 = Image.createImage("/flagav8.png");

			if (huohai == null)
				huohai = Image.createImage("/flagf117.png");
			if (dehen == null)
				dehen = Image.createImage("/flagmi29.png");

			if (huokai == null)
				huokai = Image.createImage("/flagf4.png");

			if (snow2 == null)
				snow2 = Image.createImage("/flagi2000.png");
			if (mid == null)
				mid = Image.createImage("/fontf117.png");
			if (cursor4 == null)
				cursor4 = Image.createImage("/pf117.png");

			if (over == null)
				over = Image.createImage("/fontmi29.png");

			if (start1 == null)
				start1 = Image.createImage("/pmi29.png");
			if (myws == null)
				myws = Image.createImage("/fontf4.png");

			if (yuanquan == null)
				yuanquan = Image.createImage("/pf4.png");

			if (syao == null)
				syao = Image.createImage("/fonti2000.png");
			if (chunban == null)
				chunban = Image.createImage("/pi2000.png");
			if (msk == null)
				msk = Image.createImage("/fontav8.png");
			if (keyIcon == null)
				keyIcon = Image.createImage("/pav8.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(abus, 0, 0, Graphics.TOP | Graphics.LEFT);

		// Flags form two columns. The left column is at x 16, with rows at y 10, 20 plus the
		// huohai height, and 30 plus both heights. The right column is at x 32 plus the left flag
		// width. ox is drawn 2 pixels up and left of the chosen flag.
		g.drawImage(huohai, 16, 10, Graphics.TOP | Graphics.LEFT);

		g.drawImage(dehen, 16, 10 + 10 + huohai.getHeight(), Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(huokai, 16, 10 + 10 + huohai.getHeight() + 10
				+ dehen.getHeight(), Graphics.TOP | Graphics.LEFT);

		g.drawImage(snow2, 32 + huohai.getWidth(), 10, Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(waiguanImage2, 32 + dehen.getWidth(),
				10 + 10 + huohai.getHeight(), Graphics.TOP | Graphics.LEFT);

		// 选中的飞机:标记选中框,底部显示说明,右下角播放两帧的预览动画
		if (menuIndex == 0) {
			g.drawImage(ox, 14, 10 - 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(mid, 16, screenHeight - mid.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			// anim is incremented before the test and is shared by all entries. Values 1-2 show
			// the left frame, 3-5 the right frame, and 6 resets to 0 and shows the left frame, so
			// each frame lasts three repaints and switching entries keeps the phase.
			anim++;
			// The preview sheet holds two frames side by side. The clip is half its width, and
			// drawing it half a width further left shows the second frame.
			g.setClip(47 + huohai.getWidth(), 30 + huohai.getHeight()
					+ dehen.getHeight(), cursor4.getWidth() / 2,
					cursor4.getHeight());
			if (anim < 3) {
				g.drawImage(cursor4, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(cursor4, 47 + huohai.getWidth() - cursor4.getWidth()
						/ 2, 30 + huohai.getHeight() + dehen.getHeight(),
						Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(cursor4, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		}

		else if (menuIndex == 1) {
			g.drawImage(ox, 14, 10 + 10 + huohai.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(over, 16, screenHeight - over.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			anim++;
			g.setClip(47 + huohai.getWidth(), 30 + huohai.getHeight()
					+ dehen.getHeight(), start1.getWidth() / 2,
					start1.getHeight());
			if (anim < 3) {
				g.drawImage(start1, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(start1, 47 + huohai.getWidth() - start1.getWidth()
						/ 2, 30 + huohai.getHeight() + dehen.getHeight(),
						Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(start1, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		}

		else if (menuIndex == 2) {
			g.drawImage(ox, 14, 10 + 10 + huohai.getHeight() + 10
					+ dehen.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(myws, 16, screenHeight - myws.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			anim++;
			g.setClip(47 + huohai.getWidth(), 30 + huohai.getHeight()
					+ dehen.getHeight(), yuanquan.getWidth() / 2,
					yuanquan.getHeight());
			if (anim < 3) {
				g.drawImage(yuanquan, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(yuanquan, 47 + huohai.getWidth()
						- yuanquan.getWidth() / 2, 30 + huohai.getHeight()
						+ dehen.getHeight(), Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(yuanquan, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		} else if (menuIndex == 3) {
			g.drawImage(ox, 32 + huohai.getWidth() - 2, 10 - 2, Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(syao, 16, screenHeight - syao.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);

			anim++;

			g.setClip(47 + huohai.getWidth(), 30 + huohai.getHeight()
					+ dehen.getHeight(), chunban.getWidth() / 2,
					chunban.getHeight());
			if (anim < 3) {
				g.drawImage(chunban, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g
						.drawImage(chunban, 47 + huohai.getWidth()
								- chunban.getWidth() / 2, 30 + huohai.getHeight()
								+ dehen.getHeight(), Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(chunban, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		} else if (menuIndex == 4) {
			g.drawImage(ox, 32 + dehen.getWidth() - 2, 10 + 10
					+ huohai.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(msk, 16, screenHeight - msk.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);

			anim++;

			g.setClip(47 + huohai.getWidth(), 30 + huohai.getHeight()
					+ dehen.getHeight(), keyIcon.getWidth() / 2,
					keyIcon.getHeight());
			if (anim < 3) {
				g.drawImage(keyIcon, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(keyIcon, 47 + huohai.getWidth()
						- keyIcon.getWidth() / 2, 30 + huohai.getHeight()
						+ dehen.getHeight(), Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(keyIcon, 47 + huohai.getWidth(), 30
						+ huohai.getHeight() + dehen.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		}
	}

	private void drawAbout(Graphics g) {
		g.setFont(Font.getFont(64, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);

		g.setColor(0xffffff);
		g.drawString("关于", screenWidth / 2, 4, Graphics.TOP | Graphics.HCENTER);
		g.drawString("示例游戏工作室", 4, 20, Graphics.TOP | Graphics.LEFT);
		g.drawString("独家发行", 4, 36, Graphics.TOP | Graphics.LEFT);
		g.drawString("客服电话：", 4, 52, Graphics.TOP | Graphics.LEFT);
		g.drawString("000-00000000", 4, 68, Graphics.TOP | Graphics.LEFT);
		g.drawString("客服信箱：", 4, 84, Graphics.TOP | Graphics.LEFT);
		g.drawString("service@publisher.example", 4, 100, Graphics.TOP
				| Graphics.LEFT);
	}

	private void drawHelp(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
		String[][] rulePane = {
				{ "                   游戏简介",
						"英、日、美、法、俄五大",
						"国举办了一次高智能的战",
						"斗机大比拼究竟哪国的战",
						"斗机能取得这次比赛的",
						"胜利？请小心操作。" },
				{ "      游戏玩法和键位控制",
						"2或上：向上移动",
						"4或左：向左移动",
						"8或下：向下移动",
						"6或右：向右移动",
						"0：特殊武器" },
				{ "游戏共分为两个回合",
						"每回合共5个小关",
						"在每个小关结束之后",
						"您可以利用你在游戏中",
						"所获得的金币购买道具",
						"使您变的更加强大" } };

		int ch = fontHeight + 2;

		// Every page must have exactly six lines and animTimer must be 0-2, or the array index
		// throws.
		for (int i = 0; i < 6; i++) {
			g.setColor(0xffffff);
			g.drawString(rulePane[animTimer][i], 2, (ch) * i + 2, Graphics.TOP
					| Graphics.LEFT);
		}
		// Page 2 leaves menuLeft as the earlier page set it.
		if (animTimer == 0)
			menuLeft = "翻页";
		else if (animTimer == 1)
			menuLeft = "退出";
	}

	private void drawPressKey(Graphics g) {
		try {
			if (bgpic1Image == null)
				bgpic1Image = Image.createImage("/net.png");

			if (bgpic2tuImage == null)
				bgpic2tuImage = Image.createImage("/cp.png");

			if (openingImage == null) {
				openingImage = Image.createImage("/sp.png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		hudFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		g.setFont(hudFont);

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// counter below 20 shows the first splash, 20-39 the second, and 40-41 switch to state 0.
		// 42 or more frees the splash images and switches to state 2.
		if (counter < 20) {
			g.setColor(0xff0000);
			g.drawString("按任意键继续", this.getWidth() / 2,
					this.getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(bgpic1Image,
					(this.getWidth() - bgpic1Image.getWidth()) / 2,
					(this.getHeight() - bgpic1Image.getHeight()) / 2,
					Graphics.TOP | Graphics.LEFT);
		} else if (counter < 40) {
			g.setColor(0xff0000);
			g.drawString("按任意键继续", this.getWidth() / 2,
					this.getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(openingImage,
					(this.getWidth() - openingImage.getWidth()) / 2,
					(this.getHeight() - openingImage.getHeight()) / 2,
					Graphics.TOP | Graphics.LEFT);
		} else if (counter < 42) {
			turnState(0);
		} else {
			// 开场图片不再需要,释放内存
			bgpic1Image = null;
			openingImage = null;
			bgpic2tuImage = null;

			// The fields above are nulled so the images can be collected before collection is
			// requested. A later call to this method would load them again.
			System.gc();
			turnState(2);
		}

	}
}
