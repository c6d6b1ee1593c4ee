/*
 * Tests FaceAccessController's image detection, its one-to-one and one-to-many compares and its
 * face library, as well as FaceManager's folder imports. Each test starts with FaceManager.init
 * and initEngine and releases the engine afterwards. picture() draws seeded synthetic images that
 * act as faces. The same seed and brightness redraw the same picture, and a different seed draws
 * different shapes. The compare, match and import tests depend on this.
 */
package com.pingan.ai.face.detector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pingan.ai.face.entiry.PaAccessControlFace;
import com.pingan.ai.face.result.PaFaceCompareResult;
import com.pingan.ai.face.result.PaImageFaceDetectResult;
import com.pingan.ai.face.util.FaceFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Starts behind the licence check: the engine is started with the SDK's own call, FaceManager.initEngine.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAccessControllerTest {

  private final FaceAccessController controller = FaceAccessController.getInstance();
  private Application app;

  @Before
  public void startEngineBehindTheLicence() {
    app = RuntimeEnvironment.getApplication();
    FaceManager.getInstance().init(app);
    // Every test needs a running engine, so an initEngine result other than 0 fails in setup
    // rather than inside each test.
    assertEquals(0, FaceManager.getInstance().initEngine(app));
  }

  @After
  public void releaseEngine() {
    FaceManager.getInstance().release();
  }

  /** A picture of random grey shapes; light sets how bright it is. */
  private File picture(String name, int seed, int light) throws IOException {
    // The picture is 120 by 160 RGB. It is filled with the base grey light, then twelve ovals are
    // drawn at seeded positions, each 20 to 79 pixels wide and high.
    BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    Random random = new Random(seed);
    graphics.setColor(new Color(light, light, light));
    graphics.fillRect(0, 0, 120, 160);
    for (int i = 0; i < 12; i++) {
      // nextInt(2*light+1) gives a value from 0 to 2*light, so the oval greys spread around the
      // base. min caps the value at 255 for a light above 127. With light 80 the greys run from 0
      // to 160; with light 6 they run from 0 to 12, which keeps the whole picture dark.
      int grey = Math.min(255, random.nextInt(2 * light + 1));
      graphics.setColor(new Color(grey, grey, grey));
      graphics.fillOval(random.nextInt(100), random.nextInt(140), 20 + random.nextInt(60), 20 + random.nextInt(60));
    }
    // The file is written to the app's cache dir so detectFaceByFile can read it by path. Using
    // the same name again overwrites the file.
    File file = new File(app.getCacheDir(), name + ".png");
    ImageIO.write(image, "png", file);
    return file;
  }

  /**
   * For a picture that fails the quality check this returns null, because the dark test shows
   * feature is null then.
   */
  private float[] featureOf(File picture) {
    return controller.detectFaceByFile(picture.getPath()).feature;
  }

  @Test
  public void detectsAFaceAndItsFeatureInAnImageFile() throws IOException {
    File photo = picture("student", 1, 80);
    PaImageFaceDetectResult result = controller.detectFaceByFile(photo.getPath());
    assertEquals(0, result.message);
    // The feature has 256 floats, and a second detection of the same file must give exactly the
    // same vector (tolerance 0).
    assertEquals(256, result.feature.length);
    assertTrue(result.facePassImage.rectW > 0 && result.facePassImage.rectH > 0);
    assertArrayEquals(result.feature, featureOf(photo), 0f);
  }

  @Test
  public void comparesTwoFeatures() throws IOException {
    float[] first = featureOf(picture("first", 1, 80));
    // "again" redraws seed 1 at the same brightness, so it must reach the threshold. Seed 2 draws
    // other shapes and must score below it.
    PaFaceCompareResult same = controller.compareFace(first, featureOf(picture("again", 1, 80)));
    PaFaceCompareResult other = controller.compareFace(first, featureOf(picture("other", 2, 80)));
    assertEquals(0, same.message);
    assertTrue(same.compareScore >= same.compareThreshold);
    assertTrue(other.compareScore < other.compareThreshold);
  }

  @Test
  public void addsQueriesAndDeletesAFace() throws IOException {
    float[] feature = featureOf(picture("student", 1, 80));
    // registerFace returns 0 on success and keeps both the feature and the group. After the only
    // face is deleted, getAllFaces returns null rather than an empty list.
    assertEquals(0, controller.registerFace("s1", feature, "room1"));
    PaAccessControlFace face = controller.getFace("s1");
    assertArrayEquals(feature, face.feature, 0f);
    assertEquals("room1", face.group);
    assertEquals(0, controller.deleteFace("s1"));
    assertNull(controller.getFace("s1"));
    assertNull(controller.getAllFaces());
  }

  @Test
  public void importsFacesFromAFolder() throws IOException {
    // The import takes each face id from its file name: s1.bin becomes s1. The getFace("s2") check
    // and the 1:N match confirm this.
    File folder = new File(app.getCacheDir(), "features");
    folder.mkdirs();
    float[] first = featureOf(picture("first", 1, 80));
    float[] second = featureOf(picture("second", 2, 80));
    FaceFileUtils.writeFeatureFile(first, new File(folder, "s1.bin").getPath());
    FaceFileUtils.writeFeatureFile(second, new File(folder, "s2.bin").getPath());
    assertEquals(0, FaceManager.getInstance().importFeaturesFromDir(folder.getPath()));
    assertEquals(2, controller.getAllFaces().size());
    assertArrayEquals(second, controller.getFace("s2").feature, 0f);
    assertEquals("s2", controller.compareFaceToAll(second).face.id);
  }

  @Test
  public void matchesAFeatureAgainstTheLibrary() throws IOException {
    controller.registerFace("s1", featureOf(picture("first", 1, 80)), "room1");
    controller.registerFace("s2", featureOf(picture("second", 2, 80)), "room1");
    // A redraw of seed 2 under another file name must match s2 out of the two registered faces.
    PaFaceCompareResult result = controller.compareFaceToAll(featureOf(picture("second-again", 2, 80)));
    assertEquals(0, result.message);
    assertEquals("s2", result.face.id);
    assertTrue(result.compareScore >= result.compareThreshold);
  }

  @Test
  public void libraryRefusesDuplicatesUnknownIdsAndSearchesOfAnEmptyLibrary() throws IOException {
    float[] feature = featureOf(picture("student", 1, 80));
    // The order matters. The 1:N search runs before any registration, so it sees an empty library
    // and gives 1011. Registering s1 a second time gives 1007 even with a different feature,
    // deleting an unknown id gives 1008, and a 128-float feature, half the detected length, gives
    // 1006.
    assertEquals(1011, controller.compareFaceToAll(feature).message);
    assertEquals(0, controller.registerFace("s1", feature, "room1"));
    assertEquals(1007, controller.registerFace("s1", featureOf(picture("other", 2, 80)), "room1"));
    assertEquals(1008, controller.deleteFace("nobody"));
    assertEquals(1006, controller.registerFace("s2", new float[128], "room1"));
  }

  @Test
  public void deletingAGroupRemovesItFromTheStoreAndTheEngine() throws IOException {
    // Deleting room1 removes s1 both from the store and from the engine. A search with s1's own
    // feature then returns s2, the only face left, and deleting the same group again gives 1008.
    float[] first = featureOf(picture("first", 1, 80));
    controller.registerFace("s1", first, "room1");
    controller.registerFace("s2", featureOf(picture("second", 2, 80)), "room2");
    assertEquals(0, controller.deleteFacesByGroup("room1"));
    assertNull(controller.getFace("s1"));
    assertNotNull(controller.getFace("s2"));
    assertEquals("s2", controller.compareFaceToAll(first).face.id);
    assertEquals(1008, controller.deleteFacesByGroup("room1"));
  }

  @Test
  public void importByTagTakesOnlyBinFilesAndAnEmptyFolderIsNotFound() throws IOException {
    File folder = new File(app.getCacheDir(), "tagged");
    folder.mkdirs();
    // An empty folder gives 1009. Once the files are written, only s3.bin is imported and
    // s4.bin.txt is left out, so room3 holds one face.
    assertEquals(1009, FaceManager.getInstance().importFeaturesFromDirByTag(folder.getPath(), "room3"));
    float[] feature = featureOf(picture("student", 1, 80));
    FaceFileUtils.writeFeatureFile(feature, new File(folder, "s3.bin").getPath());
    FaceFileUtils.writeFeatureFile(feature, new File(folder, "s4.bin.txt").getPath());
    assertEquals(0, FaceManager.getInstance().importFeaturesFromDirByTag(folder.getPath(), "room3"));
    assertEquals(1, controller.getFacesByGroup("room3").size());
    assertEquals("s3", controller.getFacesByGroup("room3").get(0).id);
  }

  @Test
  public void aTooDarkPictureFailsTheQualityCheckButKeepsItsFace() throws IOException {
    // Brightness 6 keeps every grey at 12 or below. The result has message 1016 and no feature,
    // but facePassImage is still set.
    PaImageFaceDetectResult result = controller.detectFaceByFile(picture("dark", 1, 6).getPath());
    assertEquals(1016, result.message);
    assertNull(result.feature);
    assertNotNull(result.facePassImage);
  }
}
