/*
 * Part of the backend stand-in (see BackendServer): the images its answers link to (img/cover/<book>.png,
 * img/banner/<book>.png, img/popup/<act>.png, img/page/<book>/<chapter>/<page>.png, avatars and icons), each a plain PNG of one
 * colour taken from its path, in the size of its kind.
 */
package stubs.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

final class Images {

    private Images() {
    }

    static byte[] png(String path) {
        String kind = path.split("/")[1];
        int width = 96, height = 96;
        if (kind.equals("cover")) { width = 300; height = 400; }
        if (kind.equals("banner")) { width = 750; height = 300; }
        if (kind.equals("popup")) { width = 600; height = 800; }
        if (kind.equals("page")) { width = 800; height = 1200; }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
