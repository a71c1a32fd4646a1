import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class GameScreen extends Canvas implements Runnable, CommandListener {

	public static int gameAction = 0;
	public static boolean helpShown = false;
	public static boolean inputLocked = false;
	public boolean bombRequested;
	public static boolean drawSprites = true;
	public int showCount;
	public boolean pauseRequested;
	public static int bonusCount2 = 0;
	public int aimDirection;

	public static boolean debugMode;

	public static int inputFlags = 0;

	public static int lastPressCount;
	public static int deathCount = 0;
	public boolean running = true;
	public static int screenState = 6;
	public static String leftSoftLabel = "";
	public static String rightSoftLabel = "";
	public boolean canPlay = true;
	public boolean paused = false;
	private Image bufferImage;
	public Image titleImage;
	public int screenWidth;
	public int screenHeight;
	public static int level = 1;
	private Font hudFont;
	public static Player midiPlayer;
	public boolean musicEnabled = true;
	public boolean av8Visible;
	public RecordStore recordStore;
	public static int recordId = 0;
	public static int coinsCollected = 0;

	public int levelWidth;
	public int levelHeight;
	public int cameraX;

	public Image[] spriteImages = new Image[17];

	public static int playerX;
	public static int playerY;

	public Image[] buttonImages = new Image[3];
	public Image[] enemyImages = new Image[4];
	public Image[] effectImages = new Image[4];
	public Image[] menuImages = new Image[3];

	public boolean bossActive2 = false;
	public boolean facingRight = true;
	public Image av8PreviewImage;
	public Image blueSprite;
	public boolean blueSpriteVisible;
	public Image greenSprite;
	public boolean greenSpriteVisible;
	public Image cursorImage;
	public Image gemImage;
	public Image tileSheet;
	public int[] pressedTimers = new int[10];
	public boolean enemyActive;
	public boolean fighterActive;
	public boolean bossActive;
	public static int flashTimer = 0;
	
	private static final int MAX_ACTORS = 5;
	public static final int MAX_BULLETS = 100;

	private static final int ACTOR_TYPE_PLAYER = 1;
	private static final int ACTOR_TYPE_GREEN = 2;
	private static final int ACTOR_TYPE_ENEMY = 3;
	private static final int ACTOR_TYPE_FIGHTER = 4;

	/**
	 * These are parallel arrays indexed by actor slot. A type outside 1 to 5 draws nothing.
	 */
	public static int[] actorTypes = new int[MAX_ACTORS];
	public static int[] actorX = new int[MAX_ACTORS];
	public static int[] actorY = new int[MAX_ACTORS];
	public static int[] actorPhase = new int[MAX_ACTORS];
	public static boolean[] bulletActive = new boolean[MAX_BULLETS];
	public static int[] bulletImageIndex = new int[MAX_BULLETS];
	public static int[] bulletX = new int[MAX_BULLETS];
	public static int[] bulletY = new int[MAX_BULLETS];
	
//编辑软键内容
	public void updateSoftLabels() {
		// 根据游戏状态设置左侧软键功能
		switch (screenState) {
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			leftSoftLabel = "后退";
			break;
		case 13:
		case 14:
			leftSoftLabel = "";
			break;

		// States 3, 4, 6 and 10 leave the left label as it was.
		case 3:
		case 4:
			break;

		case 9:
			leftSoftLabel = "确定";
			break;

		case 15:
			leftSoftLabel = "开始";
			break;
		case 8:
			leftSoftLabel = "";
			break;
		case 6:
			break;
		case 10:
			break;

		default:

			leftSoftLabel = "";
			break;
		}

		// 根据游戏状态设置右侧软键功能
		switch (screenState) {
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			rightSoftLabel = "确定";
			break;

		case 3:
		case 4:
		case 5:
		case 10:
			rightSoftLabel = "后退";
			break;

		default:
			rightSoftLabel = "";
			break;
		}
	}

	/**
	 * Each key release clears the bit its press set. A direction and its digit share one bit: UP
	 * with '2', DOWN with '8', LEFT with '4', RIGHT with '6', FIRE with '5'. Releasing either one
	 * clears it.
	 */
	public void keyReleased(final int keyCode) {
		switch (keyCode) {
		case '1':
			inputFlags = inputFlags & ~0x20000;
			break;
		case '2':
			inputFlags = inputFlags & ~0x40000;

			break;
		case '3':
			inputFlags = inputFlags & ~0x80000;
			break;
		case '4':
			inputFlags = inputFlags & ~0x100000;
			helpShown = false;
			break;
		case '5':
			inputFlags = inputFlags & ~0x200000;
			break;
		case '6':
			inputFlags = inputFlags & ~0x400000;
			inputLocked = false;
			break;
		case '7':
			inputFlags = inputFlags & ~0x800000;
			break;
		case '8':
			inputFlags = inputFlags & ~0x1000000;
			break;
		case '9':
			inputFlags = inputFlags & ~0x2000000;
			break;
		case '0':
			inputFlags = inputFlags & ~0x10000;
			bombRequested = false;
			break;
		case '*':
			inputFlags = inputFlags & ~0x400;
			// Releasing '*' keeps the current deathCount in lastPressCount, then zeroes it and
			// turns on debugMode.
			lastPressCount = deathCount;
			debugMode = true;
			deathCount = 0;
			break;

		case '#':
			inputFlags = inputFlags & ~8;

			break;

		default:

			try {
				gameAction = getGameAction(keyCode);
			} catch (Exception e) {
				// If getGameAction throws, all flags are dropped and gameAction keeps its previous
				// value for the switch below.
				inputFlags = 0;
			}

			switch (gameAction) {
			case Canvas.UP:
				inputFlags = inputFlags & ~0x40000;
				break;
			case Canvas.DOWN:
				inputFlags = inputFlags & ~0x1000000;
				break;
			case Canvas.LEFT:
				inputFlags = inputFlags & ~0x100000;
				helpShown = false;
				break;
			case Canvas.RIGHT:
				inputFlags = inputFlags & ~0x400000;
				inputLocked = false;
				break;
			case Canvas.FIRE:
				inputFlags = inputFlags & ~0x200000;
				break;

			default:
				break;
			}
			break;

		}
	}

	protected void showNotify() {
		showCount++;
		if (screenState == 8) {
			paused = false;
		}

		// Drops every held-key flag on each show, so none stays set from before the screen was
		// hidden.
		inputFlags = 0;

		// 非首次显示时请求暂停
		if (showCount > 1) {
			pauseRequested = true;
		}
	}

	protected void hideNotify() {
		if (screenState == 8) {
			paused = true;
		}
		// The player is closed, not just stopped, so midiPlayer cannot be started again. running
		// and canPlay turn false here as well.
		if (musicEnabled) {
			try {

				// A failed stop is ignored so the player is still released and closed.
				midiPlayer.stop();
			} catch (MediaException e) {

			}
			midiPlayer.deallocate();
			midiPlayer.close();

			canPlay = false;
			running = false;

		}
	}

	/**
	 * Returns a per-step velocity toward (u, v). The longer axis always moves 9, and the shorter
	 * axis gets 9 scaled by the ratio of the two distances, truncated. Both are then multiplied by
	 * speed. Example: from (0,0) to (30,-10) with speed 2 gives {18, -6}, since 10*9/30 = 3. The
	 * parameters hide the static playerX and playerY.
	 */
	public int[] computeStep(int playerX, int playerY, int u, int v, int speed) {

		int XbyYsegment;
		int YbyXsegment;
		int directionXv;
		int directionYv;
		int bulletSpeed = 9;

		if (Math.abs(playerX - u) > Math.abs(playerY - v)) {
			if (u < playerX) {
				directionXv = -1 * bulletSpeed;
			} else
				directionXv = 1 * bulletSpeed;
			if (v < playerY) {
				// The divisor cannot be zero here, because this branch needs |playerX - u| to be
				// greater than |playerY - v|.
				directionYv = -1 * ((Math.abs(playerY - v)) * bulletSpeed / (Math.abs(playerX - u)));
			} else
				directionYv = ((Math.abs(playerY - v)) * bulletSpeed / (Math.abs(playerX - u)));

		}

		else if (Math.abs(playerX - u) < Math.abs(playerY - v)) {
			if (v < playerY) {
				directionYv = -1 * bulletSpeed;
			} else
				directionYv = 1 * bulletSpeed;
			if (u < playerX) {
				// The divisor cannot be zero here, because this branch needs |playerY - v| to be
				// greater than |playerX - u|.
				directionXv = -1 * (Math.abs(playerX - u)) * bulletSpeed / (Math.abs(playerY - v));
			} else
				directionXv = (Math.abs(playerX - u)) * bulletSpeed / (Math.abs(playerY - v));

		}

		else {

			// Equal distances give a full 9 on both axes. When the target sits on the start point,
			// the result points down and right.
			if (v < playerY) {
				directionYv = -1 * bulletSpeed;
			} else
				directionYv = 1 * bulletSpeed;

			if (u < playerX) {
				directionXv = -1 * bulletSpeed;
			} else
				directionXv = 1 * bulletSpeed;
		}
		return new int[] { directionXv * speed, directionYv * speed };
	}

	public void loadHiScore() {
		byte rms[] = new byte[4];
		for (int i = 0; i < rms.length; i++) {
			rms[i] = 0;
		}

		try {
			// The store is created if absent. getNextRecordID minus one is taken as the id of the
			// last record added.
			recordStore = RecordStore.openRecordStore("HiScore", true);
			recordId = recordStore.getNextRecordID();

			if (recordId > 0) {
				recordId--;
			}
			if (recordStore.getNumRecords() == 0) {
				// An empty store gets a 4-byte zero record, which readInt later reads as 0 coins.
				recordId = recordStore.addRecord(rms, 0, rms.length);
			} else {
				byte b[] = recordStore.getRecord(recordId);
				ByteArrayInputStream bais = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bais);
				coinsCollected = dis.readInt();
				dis.close();
				bais.close();
			}
			recordStore.closeRecordStore();

		} catch (Exception e) {
			// Any failure leaves coinsCollected as it was. A failing close, for example when the
			// store never opened, is ignored.
			try {

				recordStore.closeRecordStore();
			} catch (Exception ex) {

			}
		}

	}

	public void saveHiScore() {

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// The record is the four bytes of one int, the same layout loadHiScore reads.
			dos.writeInt(coinsCollected);

			recordStore = RecordStore.openRecordStore("HiScore", true);
			byte b[] = baos.toByteArray();

			if (recordStore.getNumRecords() == 0) {
				recordId = recordStore.addRecord(b, 0, b.length);
			} else {
				// Overwrites the record at recordId, so recordId must already hold the id found by
				// loadHiScore or returned by an earlier add.
				recordStore.setRecord(recordId, b, 0, b.length);
			}

			recordStore.closeRecordStore();
			dos.close();
			baos.close();
		} catch (Exception e) {
			try {
				recordStore.closeRecordStore();
			} catch (Exception ex) {

			}
		}

	}
//绘制精灵
	private void drawCenterSprite(Graphics g) {
		if (drawSprites) {
			// Nothing is drawn on odd flashTimer values, so the sprite blinks while that counter
			// changes. Only the first set flag is drawn, in the order av8Visible,
			// blueSpriteVisible, greenSpriteVisible, enemyActive, fighterActive.
			if ((flashTimer & 1) == 0) {
				if (av8Visible) {

					// The image holds three frames side by side. The clip is one frame wide and
					// centred on playerX. Drawing at +w/3 shows the left frame, at -w/3 the right
					// frame, and at playerX the middle one. Example: w = 60 clips from playerX-10
					// to playerX+10.
					g.setClip(playerX - av8PreviewImage.getWidth() / 6, playerY - av8PreviewImage.getHeight() / 2,
							av8PreviewImage.getWidth() / 3, av8PreviewImage.getHeight());

					if (inputLocked) {
						g.drawImage(av8PreviewImage, playerX + av8PreviewImage.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (helpShown) {
						g.drawImage(av8PreviewImage, playerX - av8PreviewImage.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(av8PreviewImage, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					// Restores the full-screen clip; otherwise every later draw in this frame
					// would be cut to the one-frame window.
					g.setClip(0, 0, screenWidth, screenHeight);
				}

				else if (blueSpriteVisible) {

					g.setClip(playerX - blueSprite.getWidth() / 6, playerY - blueSprite.getHeight() / 2,
							blueSprite.getWidth() / 3, blueSprite.getHeight());

					if (inputLocked) {
						g.drawImage(blueSprite, playerX + blueSprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (helpShown) {
						g.drawImage(blueSprite, playerX - blueSprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(blueSprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else if (greenSpriteVisible) {

					g.setClip(playerX - greenSprite.getWidth() / 6, playerY - greenSprite.getHeight() / 2,
							greenSprite.getWidth() / 3, greenSprite.getHeight());

					if (inputLocked) {
						g.drawImage(greenSprite, playerX + greenSprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (helpShown) {
						g.drawImage(greenSprite, playerX - greenSprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(greenSprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				}

				else if (enemyActive) {
					g.setClip(playerX - cursorImage.getWidth() / 6, playerY - cursorImage.getHeight() / 2,
							cursorImage.getWidth() / 3, cursorImage.getHeight());

					if (inputLocked) {
						g.drawImage(cursorImage, playerX + cursorImage.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (helpShown) {
						g.drawImage(cursorImage, playerX - cursorImage.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(cursorImage, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else if (fighterActive) {

					g.setClip(playerX - gemImage.getWidth() / 6, playerY - gemImage.getHeight() / 2,
							cursorImage.getWidth() / 3, cursorImage.getHeight());

					if (inputLocked) {
						g.drawImage(gemImage, playerX + gemImage.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (helpShown) {
						g.drawImage(gemImage, playerX - gemImage.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(gemImage, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				}
			}
		}

		else {
			if (!(bossActive2)) {
				if (facingRight) {
					// bonusCount2 counts calls and is not reset here. Values 1 to 11 show frames
					// 0,1,1,2,2,1,1,2,2,0,0, and from 12 on nothing is drawn.
					bonusCount2++;
					if (bonusCount2 < 2)

					{
						g.drawImage(buttonImages[0], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);
					}

					else if (bonusCount2 < 4)

					{
						g.drawImage(buttonImages[1], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (bonusCount2 < 6)

					{
						g.drawImage(buttonImages[2], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (bonusCount2 < 8)

					{
						g.drawImage(buttonImages[1], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (bonusCount2 < 10)

					{
						g.drawImage(buttonImages[2], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (bonusCount2 < 12)

					{
						g.drawImage(buttonImages[0], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
				}
			}
		}
	}
//绘制场景
	private void drawScene(Graphics g) {
		g.setColor(255, 255, 255); // 设置填充颜色为白色
		g.fillRect(0, 0, screenWidth, screenHeight); // 填充整个屏幕

		// Two copies of tileSheet, one screen apart, scroll down 4 pixels per frame. Each level
		// uses its own pair in pressedTimers: indices 0-1 for level 1 up to 8-9 for level 5.
		if (level == 1) {
			// 绘制背景图片的第一个副本
			g.drawImage(tileSheet, 0, pressedTimers[0], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(tileSheet, 0, pressedTimers[1] - screenHeight, Graphics.TOP | Graphics.LEFT);
			// 更新两个Y轴偏移量，实现持续的上下移动
			pressedTimers[0] += 4;
			pressedTimers[1] += 4;
			// Example with screenHeight 320: the first copy reaches 320 after 80 frames and jumps
			// to -320. The second is then drawn at 0, so the screen stays covered.
			if (pressedTimers[0] >= screenHeight) {
				pressedTimers[0] = -screenHeight;

				// 根据 cameraX 设置起始坐标
				cameraX++;
				// Each wrap of the first copy moves cameraX on and sets a start point above the
				// top edge for that value. Values past 4 set nothing.
				if (cameraX == 1) {
					levelWidth = -96;
					levelHeight = -92;
				} else if (cameraX == 2) {
					levelWidth = (screenWidth - 96) / 2;
					levelHeight = -92;
				} else if (cameraX == 3) {
					levelWidth = screenWidth;
					levelHeight = -92;
				} else if (cameraX == 4) {
					levelWidth = 56;
					levelHeight = -92;
				}

				// Levels 1, 3 and 5 start a run here. Only levels 3 and 5 move the point below, so
				// on level 1 it stays where it was set.
				bossActive = true;

			}

			// The second copy is drawn at its offset minus screenHeight, so it wraps when that
			// reaches screenHeight, back to being drawn at -screenHeight.
			if (pressedTimers[1] - screenHeight >= screenHeight) {
				pressedTimers[1] = 0;

			}
		} else if (level == 2) {

			// 绘制背景图片的第一个副本
			g.drawImage(tileSheet, 0, pressedTimers[2], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(tileSheet, 0, pressedTimers[3] - screenHeight, Graphics.TOP | Graphics.LEFT);

			// 更新Y轴偏移量，实现持续的上下移动
			pressedTimers[2] += 4;
			pressedTimers[3] += 4;

			if (pressedTimers[2] >= screenHeight) {
				pressedTimers[2] = -screenHeight;
			}
			// 重置第二个背景图片的Y轴偏移量
			if (pressedTimers[3] - screenHeight >= screenHeight) {
				pressedTimers[3] = 0;
			}
		} else if (level == 3) {
			// 绘制背景图片的第一个副本
			g.drawImage(tileSheet, 0, pressedTimers[4], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(tileSheet, 0, pressedTimers[5] - screenHeight, Graphics.TOP | Graphics.LEFT);
			// 更新两个Y轴偏移量，实现持续的上下移动
			pressedTimers[4] += 4;
			pressedTimers[5] += 4;
			if (pressedTimers[4] >= screenHeight) {
				pressedTimers[4] = -screenHeight;

				// 根据 cameraX 设置起始坐标
				cameraX++;
				if (cameraX == 1) {
					levelWidth = -96;
					levelHeight = -92;
				} else if (cameraX == 2) {
					levelWidth = (screenWidth - 96) / 2;
					levelHeight = -92;
				} else if (cameraX == 3) {
					levelWidth = screenWidth;
					levelHeight = -92;
				} else if (cameraX == 4) {
					levelWidth = 56;
					levelHeight = -92;
				}

				bossActive = true;

			}

			if (pressedTimers[5] - screenHeight >= screenHeight) {
				pressedTimers[5] = 0;

			}
		}

		else if (level == 4) {

			// 绘制背景图片的第一个副本
			g.drawImage(tileSheet, 0, pressedTimers[6], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(tileSheet, 0, pressedTimers[7] - screenHeight, Graphics.TOP | Graphics.LEFT);

			// 更新Y轴偏移量，实现持续的上下移动
			pressedTimers[6] += 4;
			pressedTimers[7] += 4;

			if (pressedTimers[6] >= screenHeight) {
				pressedTimers[6] = -screenHeight;
			}
			// 重置第二个背景图片的Y轴偏移量
			if (pressedTimers[7] - screenHeight >= screenHeight) {
				pressedTimers[7] = 0;
			}
		}

		else if (level == 5) {
			// 绘制背景图片的第一个副本
			g.drawImage(tileSheet, 0, pressedTimers[8], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(tileSheet, 0, pressedTimers[9] - screenHeight, Graphics.TOP | Graphics.LEFT);
			// 更新两个Y轴偏移量，实现持续的上下移动
			pressedTimers[8] += 4;
			pressedTimers[9] += 4;
			if (pressedTimers[8] >= screenHeight) {
				pressedTimers[8] = -screenHeight;

				// 根据 cameraX 设置起始坐标
				cameraX++;
				if (cameraX == 1) {
					levelWidth = -96;
					levelHeight = -92;
				} else if (cameraX == 2) {
					levelWidth = (screenWidth - 96) / 2;
					levelHeight = -92;
				} else if (cameraX == 3) {
					levelWidth = screenWidth;
					levelHeight = -92;
				} else if (cameraX == 4) {
					levelWidth = 56;
					levelHeight = -92;
				}

				bossActive = true;

			}

			if (pressedTimers[9] - screenHeight >= screenHeight) {
				pressedTimers[9] = 0;

			}
		}

		if (level != 1) {
			if (level == 3) {
				// Steps 1 to 3 move only while bossActive, but step 4 keeps moving after it
				// clears. With cameraX at 0 or above 4, an active run sends cameraX back to 0, so
				// the next wrap starts again at 1.
				if ((cameraX == 1) && (bossActive == true)) {
					levelHeight += 6;
				} else if ((cameraX == 2) && (bossActive == true)) {
					levelWidth += 1;
					levelHeight += 5;
				} else if ((cameraX == 3) && (bossActive == true)) {
					levelWidth -= 6;
					levelHeight += 5;
				} else if (cameraX == 4) {
					levelWidth += 3;
					levelHeight += 5;
				} else {
					if (bossActive == true) {
						cameraX = 0;
					}
				}
				// The run ends once the point passes the right or bottom edge.
				if (levelWidth > screenWidth || levelHeight > screenHeight) {
					bossActive = false;
				}
			} else if (level == 5) {
				if ((cameraX == 1) && (bossActive == true)) {
					levelHeight += 3;
				} else if ((cameraX == 2) && (bossActive == true)) {
					levelWidth += 1;
					levelHeight += 6;
				} else if ((cameraX == 3) && (bossActive == true)) {
					levelWidth -= 6;
					levelHeight += 7;
				} else if (cameraX == 4) {
					levelWidth += 3;
					levelHeight += 5;
				} else {
					if (bossActive == true) {
						cameraX = 0;
					}
				}
				if (levelWidth > screenWidth || levelHeight > screenHeight) {
					bossActive = false;
				}
			}
		}
	}


//绘制子弹
	private void drawBullets(Graphics g) {

		for (int c = 0; c < MAX_BULLETS; ++c) {
			if (bulletActive[c]) {
				// Bullet positions are kept in tenths of a pixel, so bulletX 1235 draws at x 123.
				// bulletImageIndex must stay within 0 to 16 to index spriteImages.
				g.drawImage(spriteImages[bulletImageIndex[c]], bulletX[c] / 10, bulletY[c] / 10,
						Graphics.HCENTER | Graphics.VCENTER);

			}
		}

	}

	private void drawActors(Graphics g) {

		for (int i = 0; i < MAX_ACTORS; ++i) {
			switch (actorTypes[i]) {
			case ACTOR_TYPE_PLAYER:
				// Types 1 to 4 are drawn only in slot 0; type 5 is drawn in any slot.
				if (i == 0) {
					// Phase 0 draws the live sprite with the same one-frame clip as
					// drawCenterSprite, picked by aimDirection 1, 2 or 0. Any other phase below 16
					// draws explosions, and later phases draw nothing.
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - av8PreviewImage.getWidth() / 6,
								actorY[i] - av8PreviewImage.getHeight() / 2, av8PreviewImage.getWidth() / 3,
								av8PreviewImage.getHeight());
						if (aimDirection == 1) {
							g.drawImage(av8PreviewImage, actorX[i] + av8PreviewImage.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(av8PreviewImage, actorX[i] - av8PreviewImage.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(av8PreviewImage, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {
						drawExplosions(g);

					}
				}
				break;

			case ACTOR_TYPE_GREEN:
				if (i == 0) {
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - greenSprite.getWidth() / 6, actorY[i] - greenSprite.getHeight() / 2,
								greenSprite.getWidth() / 3, greenSprite.getHeight());
						if (aimDirection == 1) {
							g.drawImage(greenSprite, actorX[i] + greenSprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(greenSprite, actorX[i] - greenSprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(greenSprite, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {

						drawExplosions(g);
					}
				}

				break;
			case ACTOR_TYPE_ENEMY:
				if (i == 0) {
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - cursorImage.getWidth() / 6, actorY[i] - cursorImage.getHeight() / 2,
								cursorImage.getWidth() / 3, cursorImage.getHeight());
						if (aimDirection == 1) {
							g.drawImage(cursorImage, actorX[i] + cursorImage.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(cursorImage, actorX[i] - cursorImage.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(cursorImage, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {

						drawExplosions(g);
					}
				}

				break;

			case ACTOR_TYPE_FIGHTER:
				if (i == 0) {
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - gemImage.getWidth() / 6, actorY[i] - gemImage.getHeight() / 2,
								gemImage.getWidth() / 3, gemImage.getHeight());
						if (aimDirection == 1) {
							g.drawImage(gemImage, actorX[i] + gemImage.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(gemImage, actorX[i] - gemImage.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(gemImage, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {

						drawExplosions(g);
					}
				}

				break;

			case 5:
				if (actorPhase[i] == 0) {
					g.setClip(actorX[i] - blueSprite.getWidth() / 6, actorY[i] - blueSprite.getHeight() / 2,
							blueSprite.getWidth() / 3, blueSprite.getHeight());
					if (aimDirection == 1) {
						g.drawImage(blueSprite, actorX[i] + blueSprite.getWidth() / 3, actorY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (aimDirection == 2) {
						g.drawImage(blueSprite, actorX[i] - blueSprite.getWidth() / 3, actorY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (aimDirection == 0) {
						g.drawImage(blueSprite, actorX[i], actorY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else if (actorPhase[i] / 4 <= 3) {
					drawExplosions(g);
				}
				break;

			default:
				break;
			}
		}
	}
	
	private void drawOverlay(Graphics g) {

	}

}
