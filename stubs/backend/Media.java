// Part of the stand-in for the app's own server (see Backend.java): makes the images and the media
// files that the catalogue links to. Images are small one-colour PNGs (the colour follows the name);
// media is silent AAC-LC sound, as an HLS playlist with MPEG-TS segments (each one PES of ADTS
// frames) or as fragmented MP4 (an init segment and media segments, for DASH or one progressive file).
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Media {

    /** Seconds of sound in each segment. */
    static final int SEGMENT_SECONDS = 2;

    private static final int SAMPLE_RATE = 44100;

    private static final int SAMPLE_RATE_INDEX = 4;

    /** AAC frames of 1024 samples in one segment. */
    private static final int FRAMES_PER_SEGMENT = SEGMENT_SECONDS * SAMPLE_RATE / 1024;

    /** A silent AAC-LC stereo raw data block (one channel pair element of zeros). */
    private static final byte[] SILENT_FRAME = {0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};

    private static final int PMT_PID = 0x1000;

    private static final int AUDIO_PID = 0x100;

    private Media() {
    }

    /** A PNG of width x height filled with a colour taken from the name, with a darker band. */
    static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.darker());
        g.fillRect(0, height * 2 / 3, width, height / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A media playlist of the given number of segments, named seg0.ts, seg1.ts, ... */
    static String playlist(int segments, boolean live) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < segments; i++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts\n");
        }
        if (!live) {
            m3u8.append("#EXT-X-ENDLIST\n");
        }
        return m3u8.toString();
    }

    /** Segment number index: PAT, PMT, then one PES of silent AAC frames starting at its time. */
    static byte[] segment(int index) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] counters = new int[0x2000];
        writeSection(ts, counters, 0, pat());
        writeSection(ts, counters, PMT_PID, pmt());
        int frames = FRAMES_PER_SEGMENT;
        ByteArrayOutputStream es = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            int length = 7 + SILENT_FRAME.length;
            es.write(0xFF);
            es.write(0xF1); // MPEG-4, layer 0, no CRC
            es.write((1 << 6) | (SAMPLE_RATE_INDEX << 2) | (2 >> 2)); // AAC LC, 44.1 kHz, 2 channels
            es.write(((2 & 3) << 6) | (length >> 11));
            es.write((length >> 3) & 0xFF);
            es.write(((length & 7) << 5) | 0x1F);
            es.write(0xFC);
            es.write(SILENT_FRAME, 0, SILENT_FRAME.length);
        }
        long pts = 90000L * SEGMENT_SECONDS * index + 90000L; // starts at one second on the first
        writePes(ts, counters, es.toByteArray(), pts);
        return ts.toByteArray();
    }

    /** An fMP4 initialization segment (ftyp + moov) of one AAC-LC stereo 44.1 kHz track. */
    static byte[] mp4Init() {
        byte[] ftyp = box("ftyp", ascii("isom"), u32(0), ascii("isom"), ascii("iso6"), ascii("dash"));
        byte[] mvhd = fullBox("mvhd", 0, 0, u32(0), u32(0), u32(1000), u32(0), u32(0x00010000), u16(0x0100),
                new byte[10], matrix(), new byte[24], u32(2));
        byte[] tkhd = fullBox("tkhd", 0, 3, u32(0), u32(0), u32(1), u32(0), u32(0), new byte[8], u16(0), u16(0),
                u16(0x0100), u16(0), matrix(), u32(0), u32(0));
        byte[] mdhd = fullBox("mdhd", 0, 0, u32(0), u32(0), u32(SAMPLE_RATE), u32(0), u16(0x55C4), u16(0));
        byte[] hdlr = fullBox("hdlr", 0, 0, u32(0), ascii("soun"), new byte[12], ascii("SoundHandler\0"));
        byte[] smhd = fullBox("smhd", 0, 0, u16(0), u16(0));
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, u32(1), fullBox("url ", 0, 1)));
        byte[] asc = {0x12, 0x10}; // AAC LC, 44.1 kHz, 2 channels
        byte[] decoderSpecific = descriptor(0x05, asc);
        byte[] decoderConfig = descriptor(0x04, concat(new byte[]{0x40, 0x15, 0, 0, 0}, u32(128000), u32(128000), decoderSpecific));
        byte[] esDescriptor = descriptor(0x03, concat(u16(0), new byte[]{0}, decoderConfig, descriptor(0x06, new byte[]{0x02})));
        byte[] mp4a = box("mp4a", new byte[6], u16(1), new byte[8], u16(2), u16(16), u16(0), u16(0),
                u32(SAMPLE_RATE << 16), fullBox("esds", 0, 0, esDescriptor));
        byte[] stbl = box("stbl", fullBox("stsd", 0, 0, u32(1), mp4a), fullBox("stts", 0, 0, u32(0)),
                fullBox("stsc", 0, 0, u32(0)), fullBox("stsz", 0, 0, u32(0), u32(0)), fullBox("stco", 0, 0, u32(0)));
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", smhd, dinf, stbl)));
        byte[] mvex = box("mvex", fullBox("trex", 0, 0, u32(1), u32(1), u32(1024), u32(0), u32(0)));
        return concat(ftyp, box("moov", mvhd, trak, mvex));
    }

    /** fMP4 media segment number index (moof + mdat) of silent AAC frames. */
    static byte[] mp4Segment(int index) {
        int frames = FRAMES_PER_SEGMENT;
        byte[] sizes = new byte[4 * frames];
        byte[] samples = new byte[SILENT_FRAME.length * frames];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(u32(SILENT_FRAME.length), 0, sizes, 4 * i, 4);
            System.arraycopy(SILENT_FRAME, 0, samples, SILENT_FRAME.length * i, SILENT_FRAME.length);
        }
        long decodeTime = (long) index * frames * 1024;
        byte[] mfhd = fullBox("mfhd", 0, 0, u32(index + 1));
        byte[] tfhd = fullBox("tfhd", 0, 0x020000, u32(1));
        byte[] tfdt = fullBox("tfdt", 1, 0, u32((int) (decodeTime >>> 32)), u32((int) decodeTime));
        // the data offset is known once the moof's size is: trun is built twice
        byte[] trun = fullBox("trun", 0, 0x000201, u32(frames), u32(0), sizes);
        int moofSize = box("moof", mfhd, box("traf", tfhd, tfdt, trun)).length;
        trun = fullBox("trun", 0, 0x000201, u32(frames), u32(moofSize + 8), sizes);
        return concat(box("moof", mfhd, box("traf", tfhd, tfdt, trun)), box("mdat", samples));
    }

    /** Segment samples in the MP4 timescale (44100 per second). */
    static int mp4SegmentDuration() {
        return FRAMES_PER_SEGMENT * 1024;
    }

    /** A static DASH manifest over init.mp4 and seg<N>.m4s in baseUrl; with a key id, ClearKey-protected. */
    static String mpd(String baseUrl, int segments, String kidHex) {
        // rounded down, so the last segment is never counted twice
        double seconds = Math.floor((double) segments * mp4SegmentDuration() * 1000 / SAMPLE_RATE) / 1000;
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\"")
                .append(String.format(java.util.Locale.ROOT, " mediaPresentationDuration=\"PT%.3fS\"", seconds))
                .append(" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n")
                .append("<Period id=\"0\" start=\"PT0S\">\n")
                .append("<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" segmentAlignment=\"true\">\n");
        if (kidHex != null) {
            String kid = kidHex.toLowerCase(java.util.Locale.ROOT);
            String uuid = kid.substring(0, 8) + "-" + kid.substring(8, 12) + "-" + kid.substring(12, 16) + "-"
                    + kid.substring(16, 20) + "-" + kid.substring(20);
            mpd.append("<ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\" cenc:default_KID=\"")
                    .append(uuid).append("\"/>\n")
                    .append("<ContentProtection schemeIdUri=\"urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e\" value=\"ClearKey1.0\"/>\n");
        }
        mpd.append("<Representation id=\"audio\" codecs=\"mp4a.40.2\" bandwidth=\"64000\" audioSamplingRate=\"44100\">\n")
                .append("<AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"2\"/>\n")
                .append("<BaseURL>").append(baseUrl).append("</BaseURL>\n")
                .append("<SegmentTemplate timescale=\"").append(SAMPLE_RATE).append("\" initialization=\"init.mp4\"")
                .append(" media=\"seg$Number$.m4s\" startNumber=\"0\" duration=\"").append(mp4SegmentDuration()).append("\"/>\n")
                .append("</Representation>\n</AdaptationSet>\n</Period>\n</MPD>\n");
        return mpd.toString();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(u32(body.length + 8), ascii(type), body);
    }

    private static byte[] fullBox(String type, int version, int flags, byte[]... parts) {
        return box(type, concat(u32((version << 24) | flags), concat(parts)));
    }

    private static byte[] descriptor(int tag, byte[] body) {
        return concat(new byte[]{(byte) tag, (byte) body.length}, body);
    }

    private static byte[] matrix() {
        return concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
    }

    private static byte[] u32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static byte[] u16(int value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] pat() {
        byte[] body = {
                0x00, 0x01, // transport stream id
                (byte) 0xC1, 0x00, 0x00, // version 0, current, section 0 of 0
                0x00, 0x01, (byte) (0xE0 | (PMT_PID >> 8)), (byte) PMT_PID // program 1 -> PMT
        };
        return section(0x00, body);
    }

    private static byte[] pmt() {
        byte[] body = {
                0x00, 0x01, // program number
                (byte) 0xC1, 0x00, 0x00,
                (byte) (0xE0 | (AUDIO_PID >> 8)), (byte) AUDIO_PID, // PCR PID
                (byte) 0xF0, 0x00, // no program info
                0x0F, (byte) (0xE0 | (AUDIO_PID >> 8)), (byte) AUDIO_PID, (byte) 0xF0, 0x00 // AAC in ADTS
        };
        return section(0x02, body);
    }

    /** table id, section syntax header with the length, the body and its CRC-32. */
    private static byte[] section(int tableId, byte[] body) {
        int length = body.length + 4;
        byte[] section = new byte[3 + length];
        section[0] = (byte) tableId;
        section[1] = (byte) (0xB0 | (length >> 8));
        section[2] = (byte) length;
        System.arraycopy(body, 0, section, 3, body.length);
        int crc = crc32(section, 3 + body.length);
        section[section.length - 4] = (byte) (crc >>> 24);
        section[section.length - 3] = (byte) (crc >>> 16);
        section[section.length - 2] = (byte) (crc >>> 8);
        section[section.length - 1] = (byte) crc;
        return section;
    }

    /** The MPEG-2 CRC-32 (polynomial 0x04C11DB7, not reflected, start 0xFFFFFFFF). */
    private static int crc32(byte[] data, int length) {
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    private static void writeSection(ByteArrayOutputStream ts, int[] counters, int pid, byte[] section) {
        byte[] payload = new byte[section.length + 1]; // pointer field 0 first
        System.arraycopy(section, 0, payload, 1, section.length);
        writePackets(ts, counters, pid, payload, true);
    }

    private static void writePes(ByteArrayOutputStream ts, int[] counters, byte[] es, long pts) {
        int pesLength = 3 + 5 + es.length;
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        pes.write(0);
        pes.write(0);
        pes.write(1);
        pes.write(0xC0); // audio stream 0
        pes.write(pesLength > 0xFFFF ? 0 : pesLength >> 8);
        pes.write(pesLength > 0xFFFF ? 0 : pesLength & 0xFF);
        pes.write(0x80);
        pes.write(0x80); // PTS only
        pes.write(5);
        pes.write((int) (0x21 | ((pts >> 29) & 0x0E)));
        pes.write((int) ((pts >> 22) & 0xFF));
        pes.write((int) (((pts >> 14) & 0xFE) | 1));
        pes.write((int) ((pts >> 7) & 0xFF));
        pes.write((int) (((pts << 1) & 0xFE) | 1));
        pes.write(es, 0, es.length);
        writePackets(ts, counters, AUDIO_PID, pes.toByteArray(), false);
    }

    /** Splits payload into 188-byte packets; a short last packet is filled by adaptation stuffing. */
    private static void writePackets(ByteArrayOutputStream ts, int[] counters, int pid, byte[] payload, boolean psi) {
        int offset = 0;
        boolean first = true;
        while (offset < payload.length || first) {
            int remaining = payload.length - offset;
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((first ? 0x40 : 0) | (pid >> 8));
            packet[2] = (byte) pid;
            int counter = counters[pid];
            counters[pid] = (counter + 1) & 0x0F;
            int room = 184;
            if (remaining >= room) {
                packet[3] = (byte) (0x10 | counter);
                System.arraycopy(payload, offset, packet, 4, room);
                offset += room;
            } else if (psi) {
                // table sections are padded with 0xFF after the data
                packet[3] = (byte) (0x10 | counter);
                System.arraycopy(payload, offset, packet, 4, remaining);
                for (int i = 4 + remaining; i < 188; i++) {
                    packet[i] = (byte) 0xFF;
                }
                offset += remaining;
            } else {
                int adaptation = room - remaining - 1; // adaptation field length byte excluded
                packet[3] = (byte) (0x30 | counter);
                packet[4] = (byte) adaptation;
                if (adaptation > 0) {
                    packet[5] = 0x00; // no flags
                    for (int i = 6; i < 5 + adaptation; i++) {
                        packet[i] = (byte) 0xFF;
                    }
                }
                System.arraycopy(payload, offset, packet, 5 + adaptation, remaining);
                offset += remaining;
            }
            ts.write(packet, 0, packet.length);
            first = false;
        }
    }

    static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
