/*
 * Reads and writes train rows through JDBC, and every SQL text comes from ConfigConexion by key,
 * so the statements are kept outside the code. Each public method opens its own connection from
 * ConexionDB and closes it, along with the statement and result set, through try-with-resources,
 * so no state is shared between calls. Both queries turn rows into Tren objects through mapear.
 * Any SQLException is wrapped in a RedMetroException that names the failing operation.
 */
package es.pelvarex.red.metro.anp.dao.impl;

import es.pelvarex.red.metro.anp.conexion.ConexionDB;
import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.TrenDAO;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Tren;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementación de {@link TrenDAO} mediante JDBC.
 */
public class TrenDAOImpl implements TrenDAO {

    @Override
    public Tren findById(int codTren) throws RedMetroException {
        // The configured query must take exactly one parameter, the train code, which is bound
        // below.
        String sql = ConfigConexion.get("sql.tren.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, codTren);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is mapped; when the query finds no row the caller gets null
                // rather than an exception.
                if (rs.next()) {
                    return mapear(rs);
                }
                return null;
            }
        } catch (SQLException e) {
            throw new RedMetroException("Error al consultar el tren " + codTren, e);
        }
    }

    @Override
    public void insert(Tren tren) throws RedMetroException {
        // The configured statement must have six placeholders in the order bound below: code,
        // model, builder, date, depot, line.
        String sql = ConfigConexion.get("sql.tren.insert");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, tren.getCodTren());
            ps.setString(2, tren.getModelo());
            ps.setString(3, tren.getEmpresaConstructora());
            // fechaIncorporacion must be set, because Date.valueOf dereferences the LocalDate it
            // receives.
            ps.setDate(4, Date.valueOf(tren.getFechaIncorporacion()));
            ps.setInt(5, tren.getCodCochera());
            ps.setInt(6, tren.getCodLinea());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RedMetroException("Error al insertar el tren " + tren.getCodTren(), e);
        }
    }

    @Override
    public List<Tren> findAll() throws RedMetroException {
        String sql = ConfigConexion.get("sql.tren.todos");
        List<Tren> trenes = new ArrayList<>();
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    trenes.add(mapear(rs));
                }
            }
        } catch (SQLException e) {
            throw new RedMetroException("Error al consultar los trenes", e);
        }
        // Returns an empty list, never null, when the query yields no rows.
        return trenes;
    }

    /**
     * Convierte una fila del ResultSet en un objeto Tren.
     */
    private Tren mapear(ResultSet rs) throws SQLException {
        Tren t = new Tren();
        // getInt yields 0 for a SQL NULL, so a null depot or line code reads back as 0.
        t.setCodTren(rs.getInt("cod_tren"));
        t.setModelo(rs.getString("modelo"));
        t.setEmpresaConstructora(rs.getString("empresa_constructora"));
        Date fecha = rs.getDate("fecha_incorporacion");
        // A null date column leaves fechaIncorporacion unset instead of failing on toLocalDate.
        if (fecha != null) {
            t.setFechaIncorporacion(fecha.toLocalDate());
        }
        t.setCodCochera(rs.getInt("cod_cochera"));
        t.setCodLinea(rs.getInt("cod_linea"));
        return t;
    }
}
