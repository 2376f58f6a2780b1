/*
 * Serializable holder for one conversion scheme: a file name, a display name, four int mode codes
 * and eleven parameter objects covering the target coordinate definition, source and target
 * ellipsoids, projection, ellipsoid and plane conversion, height fitting, geoid, two grids and
 * point adjustment. The no-argument constructor fills every field, so a fresh instance never
 * returns null from a getter. The full constructor and the setters store whatever references they
 * are given. Getters hand back the stored objects themselves, so a caller that edits a returned
 * parameter object changes this scheme in place.
 */
package com.cyroto.coordlib.data;

import java.io.Serializable;

public class CRSRF implements Serializable
{
    /**
     * Defaults are empty strings, zero for all four mode codes and a new default instance for each
     * of the eleven parameter objects, so callers can read and edit any getter's result without a
     * null check.
     */
    public CRSRF()
    {
        crdfileName = "";
        strName = "";
        horzOperator = 0;
        vertlOperator = 0;
        notransmode = 0;
        horzadjmode = 0;
        crsDef = new CRSDef();
        srcEllipseInf = new Elpse();
        dstEllipseInf = new Elpse();
        projectPara = new PrjParas();
        ellipseConvertInf = new ElpsConvert();
        _2dConvertInf = new PlaneConvert();
        hCouvadeInf = new HFitting();
        geoIdParas = new GeoidParas();
        planeGrid = new PlaneGrid();
        mTransGrid = new TransGrid();
        _pointConvertInf = new PointAdj();
    }

    /**
     * Assigns every argument straight to its field with no null check and no copy. A null passed
     * here stays null and comes back from the matching getter, and objects passed in stay shared
     * with the caller.
     */
    public CRSRF(
        String crdfileName, String strName
        , int horzOperator//    2D转换模型
        , int vertlOperator //    高程计算模式
        , int notransmode
        , int horzadjmode
        , CRSDef crsDef
        , Elpse srcEllipseInf
        , Elpse dstEllipseInf
        , PrjParas projectPara
        , ElpsConvert ellipseConvertInf
        , PlaneConvert _2dConvertInf
        , HFitting hCouvadeInf
        , GeoidParas geoIdParas
        , PlaneGrid planeGrid
        , TransGrid mTransGrid
        , PointAdj _pointConvertInf
    )
    {
        this.crdfileName = crdfileName;
        this.strName = strName;
        this.horzOperator = horzOperator; //2D转换模型
        this.vertlOperator = vertlOperator; //高程计算模式
        this.notransmode = notransmode;
        this.horzadjmode = horzadjmode;
        this.crsDef = crsDef;
        this.srcEllipseInf = srcEllipseInf;
        this.dstEllipseInf = dstEllipseInf;
        this.projectPara = projectPara;
        this.ellipseConvertInf = ellipseConvertInf;
        this._2dConvertInf = _2dConvertInf;
        this.hCouvadeInf = hCouvadeInf;
        this.geoIdParas = geoIdParas;
        this.planeGrid = planeGrid;
        this.mTransGrid = mTransGrid;
        this._pointConvertInf = _pointConvertInf;
    }

    /**
     * 转换方案名称
     */
    public void setStrName(String strName)
    {
        this.strName = strName;
    }

    public String getStrName()
    {
        return this.strName;
    }


    /**
     * 2D转换模型
     */
    public void setHorzOperator(int horzOperator)
    {
        // Mode codes are stored unchecked: any int is accepted, and what each value means is left
        // to the code that reads the scheme.
        this.horzOperator = horzOperator;
    }

    public int getHorzOperator()
    {
        return this.horzOperator;
    }

    /**
     * 高程计算模式
     */
    public void setVertlOperator(int vertlOperator)
    {
        this.vertlOperator = vertlOperator;
    }

    public int getVertlOperator()
    {
        return vertlOperator;
    }

    /**
     * 缺省转换默认模式
     * @param notransmode
     */
    public void setNotransmode(int notransmode)
    {
        this.notransmode = notransmode;
    }

    public int getNotransmode()
    {
        return notransmode;
    }

    /**
     *  没有横向控制点时转换默认模式
     * @param horzadjmode
     */
    public void setHorzadjmode(int horzadjmode)
    {
        this.horzadjmode = horzadjmode;
    }

    public int getHorzadjmode()
    {
        return horzadjmode;
    }

    /**
     * 目标坐标定义参数
     * @param crsDef
     */
    public void setCrsDef(CRSDef crsDef)
    {
        this.crsDef = crsDef;
    }

    public CRSDef getCrsDef()
    {
        return crsDef;
    }

    /**
     * 源椭球参数
     * @param srcEllipseInf
     */
    public void setSrcEllipseInf(Elpse srcEllipseInf)
    {
        // Replacing the object drops the previous one, so callers still holding the old reference
        // no longer affect this scheme.
        this.srcEllipseInf = srcEllipseInf;

    }

    public Elpse getSrcEllipseInf()
    {
        return srcEllipseInf;
    }

    /**
     * 目标椭球参数
     * @param dstEllipseInf
     */
    public void setDstEllipseInf(Elpse dstEllipseInf)
    {
        this.dstEllipseInf = dstEllipseInf;
    }

    public Elpse getDstEllipseInf()
    {
        return dstEllipseInf;
    }

    /**
     * 投影参数
     *
     * @param projectPara
     */
    public void setProjectPara(PrjParas projectPara)
    {
        this.projectPara = projectPara;
    }

    public PrjParas getProjectPara()
    {
        return projectPara;
    }

    /**
     * 椭球转换参数
     *
     * @param ellipseConvertInf
     */
    public void setEllipseConvertInf(ElpsConvert ellipseConvertInf)
    {
        this.ellipseConvertInf = ellipseConvertInf;
    }

    public ElpsConvert getEllipseConvertInf()
    {
        return ellipseConvertInf;
    }

    /**
     * 平面转换参数
     *
     * @param _2dConvertInf
     */
    public void set_2dConvertInf(PlaneConvert _2dConvertInf)
    {
        this._2dConvertInf = _2dConvertInf;
    }

    public PlaneConvert get_2dConvertInf()
    {
        return _2dConvertInf;
    }

    /**
     * 高程曲面拟合参数
     *
     * @param hCouvadeInf
     */
    public void sethCouvadeInf(HFitting hCouvadeInf)
    {
        this.hCouvadeInf = hCouvadeInf;
    }

    public HFitting gethCouvadeInf()
    {
        return this.hCouvadeInf;
    }

    /**
     * 大地水准面参数
     *
     * @param geoIdParas
     */
    public void setGeoIdParas(GeoidParas geoIdParas)
    {
        this.geoIdParas = geoIdParas;
    }

    public GeoidParas getGeoIdParas()
    {
        return geoIdParas;
    }

    public String getCrdfileName()
    {
        return crdfileName;
    }

    /**
     * Only stored here; nothing in this class reads or opens the named file.
     */
    public void setCrdfileName(String crdfileName)
    {
        this.crdfileName = crdfileName;
    }

    public PlaneGrid getPlaneGrid()
    {
        return planeGrid;
    }

    public void setPlaneGrid(PlaneGrid planeGrid)
    {
        this.planeGrid = planeGrid;
    }

    public void setTransGrid(TransGrid mTransGrid)
    {
        this.mTransGrid = mTransGrid;
    }

    public TransGrid getTransGrid()
    {
        return mTransGrid;
    }

    public PointAdj get_pointConvertInf()
    {
        return _pointConvertInf;
    }

    public void setPointConvertInf(PointAdj _pointConvertInf)
    {
        this._pointConvertInf = _pointConvertInf;
    }

    /**
     * Fixed explicitly so the stream version does not follow the default value computed from the
     * class's members. Changing this value makes earlier saved schemes fail to load with
     * InvalidClassException. Default serialization matches fields by name, so a renamed field
     * reads back as its default.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 转换方案文件名
     */
    private String crdfileName;
    /**
     * Scheme name, read and written by getStrName and setStrName; the default constructor starts
     * it as an empty string.
     */
    private String strName;
    /**
     * 2D转换模型
     */
    private int horzOperator; // 2D转换模型
    /**
     * 高程计算模式
     */
    private int vertlOperator; // 高程计算模式
    /**
     * 缺省转换默认模式
     */
    private int notransmode;
    /**
     * 没有横向控制点时转换默认模式
     */
    private int horzadjmode;
    /**
     * Default serialization writes each object field along with the scalars, so every referenced
     * parameter type must itself be serializable, or writing the scheme throws
     * NotSerializableException.
     */
    private CRSDef crsDef; // 输出坐标系定义参数
    private Elpse srcEllipseInf; //源椭球参数
    private Elpse dstEllipseInf; //目标椭球参数
    // 投影参数
    private PrjParas projectPara;
    // 椭球转换参数
    private ElpsConvert ellipseConvertInf;
    // 平面转换参数
    private PlaneConvert _2dConvertInf;
    // 高程拟合参数
    private HFitting hCouvadeInf;
    // 大地水准面
    private GeoidParas geoIdParas;
    //平面格网
    private PlaneGrid planeGrid;
    //转换格网
    private TransGrid mTransGrid;
    //点平差
    private PointAdj _pointConvertInf;

}
