/*
 * Parses a shopping centre map from an XML stream into a Centre made of Levels, each holding
 * shops, navigation points, amenities, floor and misc outlines and text labels. Centre-wide
 * outlines, road shapes and road labels are taken from the first level only. readMap walks each
 * level element with XPath and passes each child list to a converter for that kind of element.
 * Every shape goes through getDrawPathForPathNode, which builds an Android Path plus a hit-test
 * Polygon from moveto, lineto and curveto children. Rectangles come from getRect, which reads
 * brace-and-comma strings split up by getCoordinatesFromPointString. A Realm instance held in
 * mRealm for the length of readMap lets each shop be checked against stored Store records.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import io.realm.Realm;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapReader {
    /**
     * Replaced at the start of each readMap call and closed at its end, so it is only valid while
     * a readMap call is running.
     */
    private Realm mRealm;

    /**
     * Returns a Centre even when the XML is malformed: any Exception during parsing is logged, and
     * the centre as filled so far is returned.
     */
    public Centre readMap(InputStream stream, Context context) {
        // Opened before parsing because getShopsFromNodeList queries it for every shop; the
        // finally block closes it after all of those queries.
        mRealm = Realm.getDefaultInstance();
        Centre centre = new Centre();

        try {
            DocumentBuilderFactory factory
                    = DocumentBuilderFactory.newInstance();

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(stream);

            XPathFactory xPathfactory = XPathFactory.newInstance();
            XPath xpath = xPathfactory.newXPath();

            // Matches level elements at any depth; their document order sets the order of
            // centre.levels and decides which one counts as the first level below.
            XPathExpression expr = xpath.compile("//level");

            NodeList nodeList = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);

            for (int i = 0; i < nodeList.getLength(); i ++) {
                Node node = nodeList.item(i);

                NamedNodeMap attributes = node.getAttributes();
                // If a level has no label attribute, getNamedItem returns null, and the resulting
                // exception stops parsing of that level and every later one.
                String label = attributes.getNamedItem("label").getTextContent();

                Level level = new Level();
                level.levelName = label;

                // The level is added before its children are parsed, so if parsing fails partway,
                // the returned centre still holds this partly filled level.
                centre.levels.add(level);

                // These relative paths are evaluated against the current level node, so only shops
                // under this level's own shops element are picked up.
                XPathExpression shopExpr = xpath.compile("shops/shop");
                NodeList shopsList = (NodeList) shopExpr.evaluate(node, XPathConstants.NODESET);
                ArrayList<Shop> shops = getShopsFromNodeList(shopsList, level);
                level.shops = shops;

                XPathExpression navigationExpr = xpath.compile("levelnavigations/levelnavigation");
                NodeList navigationList = (NodeList) navigationExpr.evaluate(node, XPathConstants.NODESET);
                // Navigation points and amenities keep only the drawn path; the polygon built
                // alongside it is dropped.
                ArrayList<LevelNavigation> levelNavigations = getLevelNavigationsFromNodeList(navigationList);
                level.levelNavigation = levelNavigations;

                XPathExpression amenitiesExpr = xpath.compile("amenities/amenity");
                NodeList amenitiesList = (NodeList) amenitiesExpr.evaluate(node, XPathConstants.NODESET);
                ArrayList<Amenity> amenities = getAmenitiesFromNodeList(amenitiesList);
                level.amenities = amenities;

                // expr is reused for the remaining queries; floors and miscs share the outline
                // converter, so both become Outline objects with frame, path and polygon.
                expr = xpath.compile("floors/floor");
                NodeList floorNodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
                ArrayList<Outline> floors = getOutlinesFromNodeList(floorNodeList);
                level.floors = floors;

                expr = xpath.compile("miscs/misc");
                NodeList miscNodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
                ArrayList<Outline> miscs = getOutlinesFromNodeList(miscNodeList);
                level.miscs = miscs;

                expr = xpath.compile("labels/label");
                NodeList labelsNodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
                // Ensures level.labels is a non-null list even when a level has no labels.
                if (labelsNodeList != null && labelsNodeList.getLength() > 0) {
                    ArrayList<Label> labels = getLabelsFromNodeList(labelsNodeList);
                    level.labels = labels;
                } else {
                    level.labels = new ArrayList<>();
                }

                if (i == 0) {   //Outlines and road shapes are only read from the first level of the XML
                    expr = xpath.compile("outlines/outline");
                    NodeList outlinesNodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
                    ArrayList<Outline> outlines = getOutlinesFromNodeList(outlinesNodeList);
                    centre.outlines = outlines;

                    expr = xpath.compile("road-shapes/road-shape");
                    NodeList roadShapesNodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
                    ArrayList<DrawPath> roadShapes = getDrawPathsFromNodeList(roadShapesNodeList);
                    centre.roadShapes = roadShapes;

                    expr = xpath.compile("road-labels/road-label");
                    NodeList roadLabelsNodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
                    ArrayList<DrawPath> roadLabels = getDrawPathsFromNodeList(roadLabelsNodeList);
                    centre.roadLabels = roadLabels;
                }
            }

        } catch (Exception ex) {
            // Logged rather than rethrown, so callers get whatever was parsed before the failure
            // instead of an exception.
            Logger.e("Error parsing map", ex);
        } finally {
            // Runs on both success and failure, after every Store query made while reading shops.
            mRealm.close();
        }

        return centre;
    }

    /**
     * Each label takes its text from the element content, a rectangle from its frame attribute and
     * a float size from its size attribute; a missing or non-numeric attribute throws and ends the
     * whole parse in readMap.
     */
    private ArrayList<Label> getLabelsFromNodeList(NodeList labelsNodeList) {
        ArrayList<Label> labels = new ArrayList<>();

        for (int i = 0; i < labelsNodeList.getLength(); i ++) {
            Node node = labelsNodeList.item(i);

            if (node.getNodeType() != Node.TEXT_NODE) { //Skip whitespace text nodes
                Label label = new Label();

                NamedNodeMap attributes = node.getAttributes();
                String frameString = attributes.getNamedItem("frame").getTextContent();
                String[] frameComponents = getCoordinatesFromPointString(frameString);

                label.text = node.getTextContent();
                // getRect drops the fractions, so a frame of "{{10.5, 20}, {30, 40}}" gives a
                // rectangle from (10, 20) to (40, 60).
                label.frame = getRect(frameComponents);
                label.size = Float.parseFloat(attributes.getNamedItem("size").getTextContent());

                labels.add(label);
            }
        }

        return labels;
    }

    private ArrayList<Outline> getOutlinesFromNodeList(NodeList outlinesNodeList) {
        ArrayList<Outline> outlines = new ArrayList<>();

        for (int i = 0; i < outlinesNodeList.getLength(); i ++) {
            Node node = outlinesNodeList.item(i);

            if (node.getNodeType() != Node.TEXT_NODE) { //Skip whitespace text nodes
                Outline outline = new Outline();

                // Expects the path element at child index 1, after a leading whitespace text node;
                // with any other layout, a different node is passed on.
                Node pathNode = node.getChildNodes().item(1);

                PathResult result = getDrawPathForPathNode(pathNode);
                outline.frame = result.drawPath.frame;
                outline.path = result.drawPath.path;
                outline.polygon = result.polygon;

                outlines.add(outline);
            }
        }

        return outlines;
    }

    /**
     * Reads the name, id and type attributes plus the path element at child index 1, the same
     * layout that amenities use.
     */
    private ArrayList<LevelNavigation> getLevelNavigationsFromNodeList(NodeList levelNavigationNodeList) {
        ArrayList<LevelNavigation> levelNavigations = new ArrayList<>();

        for (int i = 0; i < levelNavigationNodeList.getLength(); i++) {
            Node node = levelNavigationNodeList.item(i);

            if (node.getNodeType() != Node.TEXT_NODE) { //Skip whitespace text nodes
                LevelNavigation levelNavigation = new LevelNavigation();

                NamedNodeMap attributes = node.getAttributes();
                String name = attributes.getNamedItem("name").getTextContent();
                String id = attributes.getNamedItem("id").getTextContent();
                String type = attributes.getNamedItem("type").getTextContent();

                levelNavigation.name = name;
                levelNavigation.id = id;
                levelNavigation.type = type;

                Node pathNode = node.getChildNodes().item(1);
                PathResult result = getDrawPathForPathNode(pathNode);
                levelNavigation.drawPath = result.drawPath;

                levelNavigations.add(levelNavigation);
            }
        }

        return levelNavigations;
    }

    /**
     * Same steps as getLevelNavigationsFromNodeList, producing Amenity objects instead.
     */
    private ArrayList<Amenity> getAmenitiesFromNodeList(NodeList amenityNodeList) {
        ArrayList<Amenity> amenities = new ArrayList<>();

        for (int i = 0; i < amenityNodeList.getLength(); i ++) {
            Node node = amenityNodeList.item(i);

            if (node.getNodeType() != Node.TEXT_NODE) { //Skip whitespace text nodes
                Amenity amenity = new Amenity();

                NamedNodeMap attributes = node.getAttributes();
                String name = attributes.getNamedItem("name").getTextContent();
                String id = attributes.getNamedItem("id").getTextContent();
                String type = attributes.getNamedItem("type").getTextContent();

                amenity.name = name;
                amenity.id = id;
                amenity.type = type;

                Node pathNode = node.getChildNodes().item(1);
                PathResult result = getDrawPathForPathNode(pathNode);
                amenity.drawPath = result.drawPath;

                amenities.add(amenity);
            }
        }

        return amenities;
    }

    /**
     * Used for road shapes and road labels; each element contributes only the DrawPath of its
     * child at index 1.
     */
    private ArrayList<DrawPath> getDrawPathsFromNodeList(NodeList drawPathsNodeList) {
        ArrayList<DrawPath> drawPaths = new ArrayList<>();

        for (int i = 0; i < drawPathsNodeList.getLength(); i ++) {
            Node node = drawPathsNodeList.item(i);

            if (node.getNodeType() != Node.TEXT_NODE) { //Skip whitespace text nodes
                Node pathNode = node.getChildNodes().item(1);
                PathResult result = getDrawPathForPathNode(pathNode);
                DrawPath drawPath = result.drawPath;
                drawPaths.add(drawPath);
            }
        }

        return drawPaths;
    }

    //We're going to assume that the realm database exists and is filled with appropriate shop data.
    private ArrayList<Shop> getShopsFromNodeList(NodeList shopsNodeList, Level level) {
        // Unlike the other converters, shops find their path and entrances by scanning child
        // names, so the position of these children and any whitespace between them do not matter.
        ArrayList<Shop> shops = new ArrayList<>();

        for (int i = 0; i < shopsNodeList.getLength(); i ++) {
            Node node = shopsNodeList.item(i);

            NamedNodeMap attributes = node.getAttributes();
            String name = attributes.getNamedItem("name").getTextContent();
            String id = attributes.getNamedItem("id").getTextContent();

            Shop shop = new Shop();
            shop.name = name;
            shop.id = id;
            shop.level = level;
            // haveInfo is set when any Store record's location or shop field equals this shop id;
            // one match is enough, and the record itself is not kept.
            shop.haveInfo = mRealm.where(Store.class).equalTo("location", id).or().equalTo("shop", id).findFirst() != null;

            NodeList children = node.getChildNodes();

            for (int j = 0; j < children.getLength(); j ++) {
                Node child = children.item(j);
                String tag = child.getNodeName();

                // If a shop has more than one path child, the last one sets both drawPath and
                // polygon; a shop with no path child keeps both null.
                if (tag.equals("path")) {
                    PathResult pathResult = getDrawPathForPathNode(child);
                    shop.drawPath = pathResult.drawPath;
                    shop.polygon = pathResult.polygon;
                } else if (tag.equals("entrances")) {
                    NodeList entrances = child.getChildNodes();
                    // The array is sized by every child node, whitespace text included, so slots
                    // from entranceCount onward stay null and readers of entrances must skip
                    // nulls.
                    shop.entrances = new Point[entrances.getLength()];
                    int entranceCount = 0;

                    for (int k = 0; k < entrances.getLength(); k ++) {
                        Node entrance = entrances.item(k);

                        if (entrance.getNodeType() != Node.TEXT_NODE) { //Skip whitespace text nodes
                            NamedNodeMap entranceAttributes = entrance.getAttributes();
                            String position = entranceAttributes.getNamedItem("position").getTextContent();

                            String[] components = getCoordinatesFromPointString(position);
                            // The casts truncate toward zero, so "{12.9, -3.7}" passes 12 and -3.
                            Point shopEntrance = new Point((int) Float.parseFloat(components[0]), (int) Float.parseFloat(components[1]));

                            shop.entrances[entranceCount++] = shopEntrance;
                        }
                    }
                }
            }

            shops.add(shop);
        }

        return shops;
    }

    /**
     * Builds a DrawPath from the node's frame and bounds attributes and its moveto, lineto and
     * curveto children. It also builds a Polygon for hit tests from the first subpath only. Any
     * other child, such as whitespace text, is ignored.
     */
    @NonNull
    private PathResult getDrawPathForPathNode(Node child) {
        NodeList pathChildren = child.getChildNodes();
        NamedNodeMap pathAttributes = child.getAttributes();
        String frameString = pathAttributes.getNamedItem("frame").getTextContent();
        String boundsString = pathAttributes.getNamedItem("bounds").getTextContent();

        String[] frameComponents = getCoordinatesFromPointString(frameString);
        String[] boundsComponents = getCoordinatesFromPointString(boundsString);

        RectF frame = getRect(frameComponents);
        RectF bounds = getRect(boundsComponents);

        DrawPath drawPath = new DrawPath(frame, bounds);

        ArrayList<Float> xCoords = new ArrayList<>();
        ArrayList<Float> yCoords = new ArrayList<>();
        // Stays true until a second moveto starts another subpath; after that, points are still
        // drawn but are no longer added to the polygon.
        boolean recordingPolygon = true;

        for (int k = 0; k < pathChildren.getLength(); k++) {
            Node pathChild = pathChildren.item(k);
            String pathTag = pathChild.getNodeName();

            if (pathTag.equals("moveto")) {
                NamedNodeMap pathElementAttributes = pathChild.getAttributes();
                String[] point = getCoordinatesFromPointString(pathElementAttributes.getNamedItem("point").getTextContent());

                float x = Float.parseFloat(point[0]);
                float y = Float.parseFloat(point[1]);

                drawPath.path.moveTo(x, y);

                // Only the first moveto starts the polygon; for example, moveto(0,0),
                // lineto(10,0), lineto(10,10), moveto(20,20), lineto(30,30) records just (0,0),
                // (10,0) and (10,10).
                if (xCoords.size() == 0) {
                    xCoords.add(x);
                    yCoords.add(y);
                } else {
                    recordingPolygon = false;
                }
            } else if (pathTag.equals("lineto")) {
                NamedNodeMap pathElementAttributes = pathChild.getAttributes();
                String[] point = getCoordinatesFromPointString(pathElementAttributes.getNamedItem("point").getTextContent());

                float x = Float.parseFloat(point[0]);
                float y = Float.parseFloat(point[1]);

                drawPath.path.lineTo(x, y);

                if (recordingPolygon) {
                    xCoords.add(x);
                    yCoords.add(y);
                }
            } else if (pathTag.equals("curveto")) {
                NamedNodeMap pathElementAttributes = pathChild.getAttributes();

                String[] point1 = getCoordinatesFromPointString(pathElementAttributes.getNamedItem("point1").getTextContent());
                String[] point2 = getCoordinatesFromPointString(pathElementAttributes.getNamedItem("point2").getTextContent());
                String[] point3 = getCoordinatesFromPointString(pathElementAttributes.getNamedItem("point3").getTextContent());

                float[] points = new float[6];
                points[0] = Float.parseFloat(point1[0]);
                points[1] = Float.parseFloat(point1[1]);
                points[2] = Float.parseFloat(point2[0]);
                points[3] = Float.parseFloat(point2[1]);
                points[4] = Float.parseFloat(point3[0]);
                points[5] = Float.parseFloat(point3[1]);

                drawPath.path.cubicTo(points[0], points[1], points[2], points[3], points[4], points[5]);

                // Only the curve's end point goes into the polygon, so in hit tests each curve is
                // treated as a straight chord.
                if (recordingPolygon) {
                    xCoords.add(points[4]);
                    yCoords.add(points[5]);
                }
            }
        }

        // Closes the last subpath so that the filled shape has no gap.
        drawPath.path.close();

        //We close the polygon when populating the polyX and polyY.
        //This is basically duplicating the first point as the last point.
        Float[] polyX = new Float[xCoords.size() + 1];
        // The arrays are one longer than the point lists so that the first point can be repeated
        // at the end; because they have a spare slot, toArray writes null just past the copied
        // points, and the next lines overwrite that slot.
        Float[] polyY = new Float[yCoords.size() + 1];

        Float[] polygonX = xCoords.toArray(polyX);
        Float[] polygonY = yCoords.toArray(polyY);

        // With the three points above, this gives polygonX {0, 10, 10, 0}; if no moveto was seen,
        // the lists are empty and the single slot stays null.
        polygonX[xCoords.size()] = polygonX[0];
        polygonY[yCoords.size()] = polygonY[0];

        // The side count excludes the repeated point, because Polygon.contains wraps from the last
        // real point back to the first on its own.
        Polygon polygon = new Polygon(polygonX, polygonY, xCoords.size());

        PathResult result = new PathResult();
        result.drawPath = drawPath;
        result.polygon = polygon;

        return result;
    }

    /**
     * Pairs the drawable path with its polygon so that one pass over a path node can return both.
     */
    private class PathResult {
        public DrawPath drawPath;
        public Polygon polygon;
    }

    /**
     * Reads the first four components as left, top, width and height, cutting off any fraction at
     * the dot, and spans left to left plus width and top to top plus height. It rewrites the
     * caller's array in place and needs at least four entries.
     */
    @NonNull
    private RectF getRect(String[] boundsComponents) {
        for (int i = 0; i < 4; i ++) {
            String component = boundsComponents[i];

            if (component.contains(".")) {
                boundsComponents[i] = component.split("\\.")[0];
            }
        }

        float left = Integer.parseInt(boundsComponents[0]);
        float top = Integer.parseInt(boundsComponents[1]);
        float right = Integer.parseInt(boundsComponents[2]) + left;
        float bottom = Integer.parseInt(boundsComponents[3]) + top;

        RectF returnRect = new RectF();
        returnRect.left = left;
        returnRect.top = top;
        returnRect.right = right;
        returnRect.bottom = bottom;

        return returnRect;
    }

    /**
     * Strips spaces and curly braces, then splits on commas, so "{{1, 2}, {3, 4}}" becomes
     * ["1","2","3","4"] and "{5.5, 6}" becomes ["5.5","6"].
     */
    @NonNull
    private String[] getCoordinatesFromPointString(String position) {
        return position.replace(" ", "").replace("{", "").replace("}", "").split(",");
    }
}
